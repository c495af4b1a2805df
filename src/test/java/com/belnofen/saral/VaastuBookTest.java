/*
 * Exercises VaastuBook's chapter buttons with the Hindi book. A first click downloads the chapter
 * PDF from the stub server and opens it through the app's FileProvider. A second click opens the
 * stored file through a chooser. The next chapter stays locked until the date saved for the
 * previous one is earlier than today. The before and after methods set the static
 * Constants.langValue and clear FileProvider's static root cache, so each test resolves paths
 * under its own storage folders. The second test stops the server to check the failed-download
 * path.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.VaastuBook;
import com.belnofen.saral.myutils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/** The Vaastu book downloads a chapter, opens it, and unlocks the next one a day later. */
@RunWith(RobolectricTestRunner.class)
public class VaastuBookTest extends StubServerTest {

    @Before
    public void hindiBook() throws Exception {
        // langValue is static and shared by all tests, so englishAgain sets en back after each
        // one.
        Constants.langValue = "hi";
        forgetFileProviderRoots();
    }

    @After
    public void englishAgain() throws Exception {
        Constants.langValue = "en";
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the storage roots of the first test that used it; each test has new ones. */
    private static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, reachable only by reflection. Once it is cleared, the
        // next Uri lookup reads its roots from this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void chapterDownloadsOpensAndTheNextUnlocksOnALaterDay() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup(); // makes the book folders
        VaastuBook book = Robolectric.buildActivity(VaastuBook.class).setup().get();

        book.findViewById(R.id.c1).performClick();
        // The download runs off the main thread, so the looper is idled until the app starts the
        // viewer.
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent view = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.belnofen.saral.provider", view.getData().getAuthority());
        // Button c1 is chapter 0, stored as HindiChapter-0.pdf under SaralVaastu/Hindi.
        assertTrue(view.getData().getPath().endsWith("/SaralVaastu/Hindi/HindiChapter-0.pdf"));
        String pdf = read("HindiChapter-0.pdf");
        // ASCII decoding is enough for these text markers, and the assertion message shows the
        // file content on failure.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("The Hindi book") && pdf.contains("Chapter 0: Introduction"));

        book.findViewById(R.id.c1).performClick(); // now on storage: opens without a download
        // The stored chapter opens through ACTION_CHOOSER, unlike the first open, which started
        // ACTION_VIEW directly.
        Intent chooser = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent stored = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.belnofen.saral.provider", stored.getData().getAuthority()); // no file:// Uri to another app
        assertTrue(stored.getData().getPath().endsWith("/HindiChapter-0.pdf"));
        assertTrue((stored.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        book.findViewById(R.id.c2).performClick(); // the day chapter 0 was taken: locked
        book.findViewById(R.id.c3).performClick(); // chapter 1 never taken: locked
        // Both locked clicks show the unlock toast, and neither starts an activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(book.getString(R.string.vaastu_book_unlock), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Chapter 0's date is set to yesterday in the app's dd/MM/yyyy format under key
        // Chapter-0.pdf, which makes chapter 1 a later-day chapter and unlocks it.
        book.getSharedPreferences("VaastuBook", Context.MODE_PRIVATE).edit()
                .putString("Chapter-0.pdf", new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime())).commit();
        // c2 now downloads and opens chapter 1.
        book.findViewById(R.id.c2).performClick();
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        assertTrue(shadowOf(book).getNextStartedActivity().getData().getPath().endsWith("/HindiChapter-1.pdf"));
        assertTrue(read("HindiChapter-1.pdf").contains("Chapter 1: The five elements"));
    }

    @Test
    public void aFailedDownloadOpensNothingAndSaysSo() {
        Robolectric.buildActivity(MainActivity.class).setup();
        VaastuBook book = Robolectric.buildActivity(VaastuBook.class).setup().get();
        // The server is stopped after setup, so the download fails when it connects.
        server.stop();

        book.findViewById(R.id.c1).performClick();
        // The error reaches the main thread later, so the toast is awaited.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(book.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());
        // A failed download leaves no file under the chapter's name.
        assertTrue(!new File(MainActivity.vaastuBookHindi, "HindiChapter-0.pdf").exists());
    }

    private static String read(String name) throws Exception {
        // Reads from the same folder the app writes to, so a download saved elsewhere fails here.
        return new String(Files.readAllBytes(new File(MainActivity.vaastuBookHindi, name).toPath()), StandardCharsets.US_ASCII);
    }
}
