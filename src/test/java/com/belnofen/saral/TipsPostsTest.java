/*
 * Drives the tips tab of MainActivity against the stub server's posts. openCategory starts the app
 * through MainScreenTest.startMain, opens the tips tab, finds the category card with the given
 * title, clicks it and waits for posts to appear. summaries, row and counts read only the rows
 * currently attached to homeRecyclerView, in screen order, and key them by header text; the
 * h1600dp qualifier keeps every post of a category attached. The tests cover the image viewer and
 * share intents, a swipe refresh after an outside like, the language spinner, the likes/date
 * toggle and like/dislike counts.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnofen.saral.activity.DetailedMedia;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.myutils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tips tab's categories open the posts of their content type (messageBoardFeeds), with the
 * language filter, the likes/date toggle, like and dislike (postFeedAction), share and swipe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to lay out every post of a category
public class TipsPostsTest extends StubServerTest {

    /**
     * Null until openCategory sets it; summaries returns an empty list while it is null.
     */
    private MainActivity main;

    /** From the app's start: tips tab, then the category with this title. */
    private void openCategory(String title) {
        main = MainScreenTest.startMain();
        main.findViewById(R.id.navigation_tips).performClick();
        RecyclerView grid = main.findViewById(R.id.recycler_guide);
        // The category grid fills asynchronously from the server, so clicking before it has items
        // would find no card.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Scrolling first gets item i laid out, so findViewHolderForAdapterPosition returns
            // its holder instead of null. The waitFor(() -> true) is a single looper pass for that
            // layout.
            grid.scrollToPosition(i);
            waitFor(() -> true);
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) item.findViewById(R.id.txtTitle)).getText().toString().equals(title)) {
                item.findViewById(R.id.lnr_click).performClick();
                // Returns once at least one post row is attached and the list is visible.
                waitFor(() -> !summaries().isEmpty());
                assertEquals(title, ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString());
                return;
            }
        }
        // Reached only after every grid item was scrolled to and none had the title.
        throw new AssertionError("no category " + title);
    }

    private RecyclerView posts() {
        return main.findViewById(R.id.homeRecyclerView);
    }

    private List<String> summaries() {
        List<String> list = new ArrayList<>();
        RecyclerView rv = main == null ? null : posts();
        // A GONE list, as when no post matches the chosen language, gives an empty list rather
        // than its stale rows.
        if (rv == null || rv.getVisibility() != View.VISIBLE) return list;
        // getChildAt follows layout order, so this is the on-screen order. Rows scrolled out of
        // view would be missing from it.
        for (int i = 0; i < rv.getChildCount(); i++)
            list.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_postheader)).getText().toString());
        return list;
    }

    private View row(String summary) {
        // An unknown summary gives indexOf -1, and getChildAt(-1) returns null, so the caller's
        // findViewById then throws.
        return posts().getChildAt(summaries().indexOf(summary));
    }

    private String counts(String summary) {
        View row = row(summary);
        // Joins the two labels: "1 Like" and "1 Dislike" give "1 Like, 1 Dislike".
        return ((TextView) row.findViewById(R.id.tv_like)).getText() + ", " + ((TextView) row.findViewById(R.id.tv_dislike)).getText();
    }

    @Test
    public void categoryShowsItsPostsWithImageShareAndRefresh() throws Exception {
        openCategory("Business");
        // Business has exactly these two posts, shown newest first by default.
        assertEquals(Arrays.asList("Where the owner should sit", "Cash counter placement"), summaries());

        row("Where the owner should sit").findViewById(R.id.img_postimage).performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailedMedia.class.getName(), image.getComponent().getClassName());
        // The URL is built on Constants.server(), so it follows the port of this test's stub
        // server.
        assertEquals(Constants.server() + "media/post-104.png", image.getStringExtra("ImageUrl"));

        row("Cash counter placement").findViewById(R.id.shareBtnRl).performClick();
        // Sharing starts a chooser; the send intent being checked is its EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.youtube.com/watch?v=Qx7bN2kLp4E"));

        // An image post is shared as the picture itself, through the app's file provider.
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the main screen opened meanwhile
        row("Where the owner should sit").findViewById(R.id.shareBtnRl).performClick();
        waitFor(() -> { // Picasso hands over decoded images in batches, 200 ms apart
            // Each round advances the looper clock by 200 ms so Picasso's delayed batch is
            // delivered. Real time passing in waitFor does not move that clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent picture = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.belnofen.saral.provider", ((Uri) picture.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // Without this flag the receiving app could not read the content Uri.
        assertTrue((picture.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Someone else likes the video; a swipe fetches the feed again.
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.postFeedAction).openConnection();
        // A direct POST as user u-99 changes the server's counts without going through the app;
        // only a refetch can show it.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"contentId\":\"105\",\"action\":\"1\",\"currentUserId\":\"u-99\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The server must accept the action before the refresh is checked.
        assertEquals(200, c.getResponseCode());
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // mListener is private in SwipeRefreshLayout, so the test reads it by reflection and calls
        // onRefresh itself.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true); // what the pull gesture does before it calls the listener
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Waits until the app turns the spinner off, which marks the refetched feed as shown.
        waitFor(() -> !swipe.isRefreshing());
        // These counts include the outside like.
        assertEquals("5 Like, 1 Dislike", counts("Cash counter placement"));
    }

    @Test
    public void anImagePostShownInAVideoPostsRowHasNoPlayButton() {
        openCategory("Business");
        selectLanguage("Kannada"); // no post: the list hides, sorting then happens in place
        // The click sorts by likes while the list is hidden.
        main.findViewById(R.id.btnToggle).performClick();
        selectLanguage("Select language");
        // With all languages back, the posts reappear already in likes order, video post first.
        waitFor(() -> summaries().equals(Arrays.asList("Cash counter placement", "Where the owner should sit")));
        // After the in-place sort each row shows the other post. If the video post's play button
        // were left on, the second check would fail.
        assertEquals(View.VISIBLE, row("Cash counter placement").findViewById(R.id.button_preview).getVisibility());
        assertEquals(View.GONE, row("Where the owner should sit").findViewById(R.id.button_preview).getVisibility());
    }

    private void selectLanguage(String name) {
        Spinner spinner = main.findViewById(R.id.spinnerlanguage);
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(name)) spinner.setSelection(i, false);
        // The looper pass lets the selection and the app's listener take effect.
        waitFor(() -> spinner.getSelectedItem().equals(name));
    }

    @Test
    public void languageSpinnerFiltersThePosts() {
        openCategory("General tips");
        // With no language chosen, all three General tips posts show.
        assertEquals(3, summaries().size());

        selectLanguage("Hindi");
        // Filtering answers asynchronously, so the count is awaited rather than checked at once.
        waitFor(() -> summaries().size() == 1);
        assertEquals(Arrays.asList("उत्तर-पूर्व कोना हल्का रखें"), summaries());

        selectLanguage("Kannada"); // no post of this category in Kannada
        // An empty result hides the list and shows the alert message in its place.
        assertEquals(View.GONE, posts().getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_alertMsg).getVisibility());

        selectLanguage("Select language");
        waitFor(() -> summaries().size() == 3);
        assertEquals(View.GONE, main.findViewById(R.id.tv_alertMsg).getVisibility());
    }

    @Test
    public void toggleSortsByLikesOrDate() {
        openCategory("Business"); // the newer post has fewer likes
        List<String> byDate = Arrays.asList("Where the owner should sit", "Cash counter placement");
        assertEquals(byDate, summaries());
        // Each click flips the order; one looper pass applies it.
        main.findViewById(R.id.btnToggle).performClick();
        waitFor(() -> true);
        // Likes order puts the older post, which has more likes, first.
        assertEquals(Arrays.asList("Cash counter placement", "Where the owner should sit"), summaries());
        main.findViewById(R.id.btnToggle).performClick();
        waitFor(() -> true);
        assertEquals(byDate, summaries());
    }

    @Test
    public void likeAndDislikeChangeTheCounts() {
        openCategory("General tips");
        String post = "Where to place the water tank";
        // The server's starting counts for this post.
        assertEquals("1 Like, 1 Dislike", counts(post));

        row(post).findViewById(R.id.iv_like).performClick();
        // A like adds one, from 1 to 2.
        waitFor(() -> counts(post).equals("2 Like, 1 Dislike"));
        assertTrue(((RadioButton) row(post).findViewById(R.id.iv_like)).isChecked());

        row(post).findViewById(R.id.iv_dislike).performClick();
        // Switching to dislike moves the vote: likes drop back by one and dislikes rise by one, so
        // 2/1 becomes 1/2.
        waitFor(() -> counts(post).equals("1 Like, 2 Dislike"));
        assertTrue(((RadioButton) row(post).findViewById(R.id.iv_dislike)).isChecked());
    }
}
