/*
 * Follows the first item of VastuForHouseMenuActivity to VastuForHouseActivity. It checks the page
 * title, the article HTML loaded into the WebView, the call button's permission request and dial
 * intent, and both booking buttons. A second test checks what SaralVaastuAboutUsActivity puts in
 * its player fragment. Unlike the other app tests this class does not extend StubServerTest, so no
 * stub server runs and no singletons are reset.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnofen.saral.activity.BookAppointmentActivity;
import com.belnofen.saral.activity.FreeVastuFormFillUpActivity;
import com.belnofen.saral.activity.SaralVaastuAboutUsActivity;
import com.belnofen.saral.activity.VastuForHouseActivity;
import com.belnofen.saral.activity.VastuForHouseMenuActivity;
import com.belnofen.saral.myutils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A menu leads to its article, which shows its text, dials customer care and books. */
@RunWith(RobolectricTestRunner.class)
public class VastuArticlesTest {

    @Test
    public void houseMenuOpensTheArticleWhoseButtonsCallAndBook() {
        Activity menu = Robolectric.buildActivity(VastuForHouseMenuActivity.class).setup().get();
        // HomePageTest.row finds row 0 of the menu list in the window's views; the click target is
        // the image in that row.
        HomePageTest.row(menu.getWindow().getDecorView(), R.id.recycler_view_vhm, 0).findViewById(R.id.img_vh).performClick();
        Intent article = shadowOf(menu).getNextStartedActivity();
        assertEquals(VastuForHouseActivity.class.getName(), article.getComponent().getClassName());

        Activity house = Robolectric.buildActivity(VastuForHouseActivity.class, article).setup().get();
        assertEquals(house.getString(R.string.tab_vhouse), ((TextView) house.findViewById(R.id.tv_title_page)).getText().toString());
        // Reads the data last given to loadDataWithBaseURL. More than 500 characters means the
        // article text was loaded, not an empty page.
        String text = shadowOf((WebView) house.findViewById(R.id.wv_about)).getLastLoadDataWithBaseURL().data;
        assertTrue(text, text.length() > 500);

        // Customer care: the permission is asked for first; its answer dials.
        house.findViewById(R.id.call_logo).performClick();
        // Instead of dialling, the click asks for a permission with request code 504.
        assertEquals(504, shadowOf(house).getLastRequestedPermission().requestCode);
        shadowOf(house).getNextStartedActivity(); // the permission request
        // The test hands back the grant itself, using the same code 504.
        house.onRequestPermissionsResult(504, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(house).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with a tel: number; nothing is called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        house.findViewById(R.id.btn_book).performClick();
        Intent book = shadowOf(house).getNextStartedActivity();
        assertEquals(BookAppointmentActivity.class.getName(), book.getComponent().getClassName());
        // The booking screen receives "about" in this extra.
        assertEquals("about", book.getStringExtra("cleverTapEventString"));
        // The second button opens the free form directly, without the booking screen.
        house.findViewById(R.id.book_appointment_btn).performClick();
        assertEquals(FreeVastuFormFillUpActivity.class.getName(),
                shadowOf(house).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutPageCuesTheAboutVideo() {
        SaralVaastuAboutUsActivity about = Robolectric.buildActivity(SaralVaastuAboutUsActivity.class).setup().get();
        // Idling lets the fragment attach and create its view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects the fragment at youtube_player_fragment to have a TextView as its root
        // view in the test build. Its text must equal the about-us setting.
        TextView player = (TextView) about.getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment).getView();
        assertEquals(Utils.GLOBAL_SETTINGS_aboutUs, player.getText().toString());
    }
}
