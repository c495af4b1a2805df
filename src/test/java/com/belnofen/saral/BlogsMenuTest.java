/*
 * A Robolectric test of the blogs menu. It waits for the four category rows, opens the first one,
 * and checks that a PostsFragment fills the screen's container with posts. It then goes back and
 * follows the book-appointment button to the free-prediction form.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.activity.FreeVastuFormFillUpActivity;
import com.belnofen.saral.activity.VastuBlogsMenuActivity;
import com.belnofen.saral.fragments.PostsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blogs menu screen lists the guide categories; a category opens its posts in the screen. */
@RunWith(RobolectricTestRunner.class)
public class BlogsMenuTest extends StubServerTest {

    @Test
    public void categoryOpensItsPostsAndBackReturns() {
        VastuBlogsMenuActivity menu = Robolectric.buildActivity(VastuBlogsMenuActivity.class).setup().get();
        // getChildCount counts rows laid out on screen, so the wait ends only once all four
        // categories are shown, not merely loaded.
        waitFor(() -> ((RecyclerView) menu.findViewById(R.id.recycler_guide)).getChildCount() == 4);
        RecyclerView categories = menu.findViewById(R.id.recycler_guide);
        assertEquals(menu.getString(R.string.frag_blogs), ((TextView) categories.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

        categories.getChildAt(0).performClick();
        // The posts list exists only after the fragment's view is created, so its lookup can be
        // null at first; the null check has to come before the count.
        waitFor(() -> menu.findViewById(R.id.homeRecyclerView) != null
                && ((RecyclerView) menu.findViewById(R.id.homeRecyclerView)).getChildCount() > 0);
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.tab_blog_menu) instanceof PostsFragment);
        RecyclerView posts = menu.findViewById(R.id.homeRecyclerView);
        assertEquals("Five quick checks for a new flat", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_postheader)).getText().toString());

        // Going back must bring the category list back into the container, which the next wait
        // confirms before its button is used.
        menu.onBackPressed();
        waitFor(() -> menu.findViewById(R.id.recycler_guide) != null);
        menu.findViewById(R.id.book_appointment_btn).performClick();
        assertEquals(FreeVastuFormFillUpActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
