/*
 * Checks that each part of the app's home page opens the right screen with the right extras. A
 * stored mobile number, the splash screen and the MainActivity it starts bring up the home
 * fragment, and the test taps its banner pages, card rows and video list one by one. After each
 * tap, `next` takes the intent that MainActivity started and checks its target class. The `row`
 * and `page` helpers force layout or paging so the wanted child view exists before it is clicked.
 * The video player is built from the intent the home page started, and the test then checks how
 * the player lists the other videos.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnofen.saral.activity.BenefitDetailsActivity;
import com.belnofen.saral.activity.BookAppointmentActivity;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.ProblemDetailsStepOneActivity;
import com.belnofen.saral.activity.SaralVaastuYoutubeVideoActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.activity.VastuForHouseMenuActivity;
import com.belnofen.saral.activity.VastuForKitchenActivity;
import com.belnofen.saral.activity.VastuSolutionActivity;
import com.belnofen.saral.fragments.SaralVaastuHomeFrangment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The home page's parts lead where their adapters say. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends StubServerTest {

    private MainActivity main;

    @Test
    public void eachPartOfTheHomePageOpensItsScreen() {
        // The number is written with commit, which returns only after the write, so it is in place
        // before the splash screen is built and reads the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserContact", Context.MODE_PRIVATE)
                .edit().putString("mobileNo", "9876500001").commit();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // MainActivity is built from the very intent the splash screen started, so it gets the
        // same action and extras as on a device.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View home = homePage(main).getView();

        ViewPager banners = home.findViewById(R.id.vp_home_banners);
        // The page is found by its title text rather than by child index, because a ViewPager's
        // children are not kept in position order.
        View first = page(banners, 0, R.string.home_banner_house_office_title);
        first.findViewById(R.id.iv_banner_image).performClick();
        // Each call to next consumes the oldest started intent, so the taps and the checks must
        // stay in the same order.
        next(VastuSolutionActivity.class);
        first.findViewById(R.id.btn_free_prediction).performClick();
        // The first banner's booking button sends "0" as its event string.
        assertEquals("0", next(BookAppointmentActivity.class).getStringExtra("cleverTapEventString"));

        page(home.findViewById(R.id.vp_home_rooms), 1, R.string.home_room_kitchen_title)
                .findViewById(R.id.iv_banner_image).performClick();
        next(VastuForKitchenActivity.class);

        // Row 3 of the problem grid is the education card: its intent carries the category name
        // and its own position, 3.
        row(home, R.id.rv_home_problems, 3).findViewById(R.id.main_linear).performClick();
        Intent problem = next(ProblemDetailsStepOneActivity.class);
        assertEquals("EDUCATION", problem.getStringExtra("data"));
        assertEquals(3, problem.getIntExtra("problemPos", -1));

        row(home, R.id.rv_home_free_products, 0).findViewById(R.id.sv_free_img_id).performClick();
        next(VastuForHouseMenuActivity.class);

        row(home, R.id.rv_home_benefits, 0).findViewById(R.id.main_linear_benefits).performClick();
        assertEquals("Personalised Guidance", next(BenefitDetailsActivity.class).getStringExtra("data"));

        // The videos come from the Firebase tree of the stub server; a tap opens the player on it.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rv_home_videos)).getAdapter().getItemCount() > 1);
        RecyclerView videos = home.findViewById(R.id.rv_home_videos);
        // The tap is sent as touch events to the list itself, which a performClick on the row view
        // would not pass through.
        tap(videos, row(home, R.id.rv_home_videos, 1));
        Intent watch = next(SaralVaastuYoutubeVideoActivity.class);
        // The player is built from the captured intent, and the looper is idled so its fragment is
        // attached before it is looked up.
        Activity player = Robolectric.buildActivity(SaralVaastuYoutubeVideoActivity.class, watch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = ((SaralVaastuYoutubeVideoActivity) player).getSupportFragmentManager()
                .findFragmentById(R.id.youtube_player_fragment);
        // The player fragment's view is a TextView holding the video id it was given, so this
        // shows the link extra reached the player.
        assertEquals(watch.getStringExtra("youtublink"), ((TextView) fragment.getView()).getText().toString());

        // The player lists the other videos but not the playing one.
        RecyclerView others = player.findViewById(R.id.recycler_view);
        // With, for example, 5 videos on the home page, the player lists 4: every video except the
        // one playing.
        assertEquals(videos.getAdapter().getItemCount() - 1, others.getAdapter().getItemCount());

        // Two taps on the player's list: each video stays listed once.
        View screen = player.getWindow().getDecorView();
        tap(others, row(screen, R.id.recycler_view, 1));
        tap(others, row(screen, R.id.recycler_view, 0));
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < others.getAdapter().getItemCount(); i++)
            titles.add(((TextView) row(screen, R.id.recycler_view, i).findViewById(R.id.tvTitle)).getText().toString());
        // A set of titles only as large as the list proves no video appears twice after the two
        // taps changed what plays.
        assertEquals(others.getAdapter().getItemCount(), titles.size());
    }


    /**
     * Sends a finger press and lift 50 ms apart at x = 5, 5 px below the row's top, in the list's
     * own coordinates.
     */
    private static void tap(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, row.getTop() + 5, 0));
    }

    /**
     * Searches the activity's fragments and one level of their child fragments; the looper is
     * idled first so pending fragment transactions have run.
     */
    static SaralVaastuHomeFrangment homePage(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaralVaastuHomeFrangment) return (SaralVaastuHomeFrangment) f;
            for (Fragment g : f.getChildFragmentManager().getFragments())
                if (g instanceof SaralVaastuHomeFrangment) return (SaralVaastuHomeFrangment) g;
        }
        throw new AssertionError("the home page is not shown");
    }

    /**
     * Switches without animation, so after one idle the page is in place; a page that is never
     * laid out fails with the title in the message.
     */
    private static View page(ViewPager pager, int position, int title) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        String text = pager.getContext().getString(title);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text.equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString())) return page;
        }
        throw new AssertionError("no page " + text);
    }

    /**
     * Measures at 1080 px wide with up to 20000 px of height so many rows are laid out. The second
     * measure and layout apply the scroll that scrollToPosition only requests. The result is null
     * if the position still has no view.
     */
    static View row(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Fails if the last tap started no activity, or a different one, and otherwise returns the
     * intent for checks on its extras.
     */
    private Intent next(Class<? extends Activity> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
