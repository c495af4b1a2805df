/*
 * Robolectric tests of BenefitDetailsActivity, run against the stub lead service. open builds the
 * screen as the home page's third benefit card would, with the user's number placed in
 * Constants.GLOBAL_USER_CONT_NO. The book button's label and what its click does depend on whether
 * that number booked within fifteen days, a fact the screen stores through AndroidUtility. Every
 * screen's request writes that same stored value. For that reason, check waits until the Volley
 * queue has no unanswered request, and then waits for the value to change. bookToday creates a
 * lead directly over HTTP. bookAndRestart books through the form and blanks the global user
 * fields, so the next launch behaves like a new process.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.belnofen.saral.activity.BenefitDetailsActivity;
import com.belnofen.saral.activity.BookAppointmentActivity;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.network.VolleySingleton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/** A benefit's details, its website, call and book buttons; the book label from URL_VALIDATE_USER. */
@RunWith(RobolectricTestRunner.class)
public class BenefitDetailsTest extends StubServerTest {

    /**
     * getInstance keeps one static instance whatever context it is given, so this context reaches
     * the same request queue the screens add to.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /** The app's requests not yet answered on the main thread. */
    private final AtomicInteger unanswered = new AtomicInteger();

    @Before
    public void countRequests() {
        // Registered before each test: each QUEUED event raises the counter and each FINISHED
        // event lowers it, so zero means every request the app has queued so far has finished.
        VolleySingleton.getInstance(app).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) unanswered.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) unanswered.decrementAndGet();
        });
    }

    @Test
    public void benefitShowsItsTextAndItsButtonsLeadOn() {
        BenefitDetailsActivity a = open("9123456789");
        assertEquals("No Structural Changes", ((TextView) a.findViewById(R.id.tv_solution_title)).getText().toString());
        // The solution text is loaded into a WebView as data, so it is read from the shadow's last
        // loaded data rather than from a TextView.
        String text = shadowOf((WebView) a.findViewById(R.id.tv_solution)).getLastLoadData().data;
        assertTrue(text, text.contains(a.getString(R.string.txt_sol_no_structural_changes)));

        a.findViewById(R.id.tv_benifits_website).performClick();
        Intent site = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // Only the scheme is checked: the website must open over https.
        assertEquals("https", site.getData().getScheme());

        // The header's call icon asks for the permission; the answer dials customer care.
        a.findViewById(R.id.call_logo).performClick();
        shadowOf(a).getNextStartedActivity(); // the permission request
        // The grant is delivered by hand, with the request code the screen used, because
        // Robolectric shows no permission dialog to answer.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        a.findViewById(R.id.btn_book).performClick();
        Intent book = shadowOf(a).getNextStartedActivity();
        assertEquals(BookAppointmentActivity.class.getName(), book.getComponent().getClassName());
        // The benefit's title travels to the booking form as the cleverTapEventString extra.
        assertEquals("No Structural Changes", book.getStringExtra("cleverTapEventString"));
    }

    @Test
    public void aNumberThatBookedWithinFifteenDaysGetsTheAlreadyBookedDialog() throws Exception {
        // The lead is created directly on the lead service before any screen asks about this
        // number, so the number counts as booked today.
        bookToday("9123400001");
        // booked today, 5 days ago (seed), 30 days ago (seed)
        check("9123400001", true);
        // The seeded booking 30 days old lies outside the fifteen-day window, so this number gets
        // Book Now; the 5-day-old one on the next line gets the pending label.
        check("9000000002", false);
        check("9000000001", true);
    }

    @Test
    public void afterARestartTheStoredUserSeesHisBookingWithinFifteenDays() {
        // Here the opener books through the form and restarts before the screen exists, so the
        // stored value check waits on is written by the restarted screen's own request.
        check("9123400002", true, () -> bookAndRestart("9123400002"));
    }

    @Test
    public void afterARestartTheStoredUserOfAnOlderBookingMayBookAgain() {
        check("9000000002", false, () -> bookAndRestart("9000000002")); // booked 30 days ago (seed)
    }

    private void check(String mobile, boolean pending) {
        // Opening the screen directly keeps the number that open puts into the global.
        check(mobile, pending, () -> open(mobile));
    }

    private void check(String mobile, boolean pending, Supplier<BenefitDetailsActivity> opener) {
        // An earlier screen's late answer would store its own number's day count.
        waitFor(() -> unanswered.get() == 0);
        // The stored value before this screen asks. The wait below ends only when it differs,
        // which is how the test knows this screen's answer has arrived.
        int before = AndroidUtility.getBookNowStatusDate(app);
        BenefitDetailsActivity a = opener.get();
        waitFor(() -> AndroidUtility.getBookNowStatusDate(app) != before);
        Button book = a.findViewById(R.id.btn_book);
        // The number is the assertion message, so a failure names the case that broke.
        assertEquals(mobile, a.getString(pending ? R.string.Booking_Pending : R.string.txt_book_now), book.getText().toString());
        // Clears earlier dialogs so that getLatestDialog can only return one opened by this click.
        ShadowDialog.reset();
        book.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (pending) {
            // Pending: the click starts no screen and shows the already-booked dialog instead.
            assertEquals(mobile, null, next);
            String shown = ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString();
            assertTrue(shown, shown.contains("Already Booking Request Raised"));
        } else {
            assertEquals(mobile, BookAppointmentActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** As the home page's third benefit card opens it, for a user with this number. */
    private BenefitDetailsActivity open(String mobile) {
        // The number goes in through this global; the intent carries only the benefit title and
        // position.
        Constants.GLOBAL_USER_CONT_NO = mobile;
        Intent intent = new Intent(app, BenefitDetailsActivity.class);
        intent.putExtra("data", "No Structural Changes");
        // Position 2 is the third card, counting from zero, and it matches the title passed above.
        intent.putExtra("problemPos", 2);
        return Robolectric.buildActivity(BenefitDetailsActivity.class, intent).setup().get();
    }

    /** Books on the entry screen's form; then a new process (empty globals): launcher -> main page -> third benefit card. */
    private BenefitDetailsActivity bookAndRestart(String mobile) {
        BookAppointmentActivity form = BookAppointmentTest.openFromEntryScreen();
        BookAppointmentTest.fill(form, "Meera Joshi", mobile);
        form.findViewById(R.id.btn_submit_1).performClick();
        // Waits for the booking answer's dialog, so the lead exists before the restart.
        waitFor(() -> BookAppointmentTest.dialogText() != null);
        // Blanking every global user field makes the launch below behave like a new process; only
        // what the app saved elsewhere survives.
        Constants.GLOBAL_USER_NAME = Constants.GLOBAL_USER_ID = Constants.GLOBAL_USER_CONT_NO = "";
        Constants.GLOBAL_USER_CONT = Constants.GLOBAL_USER_EMAIL = Constants.GLOBAL_STATE = "";
        // The splash screen chooses the next screen, and its started intent is what MainActivity
        // is built from.
        Intent start = shadowOf(Robolectric.buildActivity(SplashScreen.class).setup().get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        shadowOf(main).getNextStartedActivity(); // the main page's profile prompt
        // Row 2 of the benefits list is the third card, the same one that open imitates.
        HomePageTest.row(HomePageTest.homePage(main).getView(), R.id.rv_home_benefits, 2)
                .findViewById(R.id.main_linear_benefits).performClick();
        return Robolectric.buildActivity(BenefitDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** A lead with a preferred date, made on the lead service now. */
    private static void bookToday(String mobile) throws Exception {
        // The preferred date is tomorrow, formatted dd-MM-yyyy with a two-digit day and month and
        // a four-digit year.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        JSONObject lead = new JSONObject().put("name", "Meera Joshi").put("phone_number", mobile)
                .put("email_address", "meera.joshi@example.com").put("state", "9").put("problem", "Health")
                .put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(tomorrow.getTime()))
                .put("time", "10:00-12:00");
        // appendEncodedPath adds the path without escaping its slashes, under whatever base the
        // constant holds.
        HttpURLConnection c = (HttpURLConnection) new URL(Uri.parse(Constants.saralVaastuLeadsBaseUrl)
                .buildUpon().appendEncodedPath("cgp-lead/v2/create-lead").build().toString()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(lead.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // The reply's success flag must be true; if it is not, the assertion message prints the
        // whole reply.
        assertTrue(answer.toString(), answer.getBoolean("success"));
    }
}
