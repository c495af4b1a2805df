/*
 * Robolectric tests of the customer hub and the screens it leads to: property list, service
 * status, logs, implementation status, video-call request, feedback, help and referral. Screens
 * are reached as a user reaches them. rowIntent opens the property list and clicks one row's
 * button. open then builds whatever activity an intent names, and settle gives network answers
 * time to arrive and lists time to lay out. Many tests then read back what the server stored: post
 * sends the same ActionName JSON the app sends, and get fetches an uploaded file. The mobile
 * number given to listIntent selects which seeded customer's properties come back.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.activity.HelpRequiredActivity;
import com.belnofen.saral.activity.ImplementationStatusActivity;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.PropertyDetailsListActivity;
import com.belnofen.saral.activity.ReferFriendActivity;
import com.belnofen.saral.activity.RequestForVideoCallActivity;
import com.belnofen.saral.activity.ServiceFeedbackActivity;
import com.belnofen.saral.activity.ServiceLogDetailsActivity;
import com.belnofen.saral.activity.ServiceLogsActivity;
import com.belnofen.saral.activity.ServicePageActivity;
import com.belnofen.saral.activity.ServiceStatusActivity;
import com.belnofen.saral.activity.TermsAndConditionsActivity;
import com.belnofen.saral.adapter.ServiceStatusAdapter;
import com.belnofen.saral.model.PropertyModel;
import com.belnofen.saral.myutils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** The customer hub and the screens it leads to, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServicesTest extends StubServerTest {

    // ---------------------------------------------------------------- tests

    @Test
    public void loginExtrasReachTheHubWhichListsThePropertiesWithTheirStatus() {
        // The login extras go to MainActivity, which starts the hub; the hub's name and ID labels
        // must show them.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        main.putExtra("Propertylist", new ArrayList<PropertyModel>());
        main.putExtra("CustomerName", "Anil Kumar");
        main.putExtra("CustomerID", "CUST-1001");
        main.putExtra("MobileNumber", "9876543210");
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // startedOf skips any other intents MainActivity started and returns the first one for
        // ServicePageActivity.
        Activity hub = open(startedOf(mainActivity, ServicePageActivity.class));
        assertEquals("Anil Kumar", text(hub, R.id.tv_list_customer_name_name));
        assertEquals("CUST-1001", text(hub, R.id.tv_list_customer_name_id));

        hub.findViewById(R.id.service_btn).performClick();
        Activity list = open(shadowOf(hub).getNextStartedActivity());
        // This number has two properties: the first with service not done, the second with
        // feedback done.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_tc)).getAdapter().getItemCount());
        assertEquals("Not Done", text(row(list, 0), R.id.tv_list_service_status));
        assertEquals("Done", text(row(list, 1), R.id.tv_list_feedback_status));

        // The second row's implementation button passes its property ID and the status as the
        // string "true".
        row(list, 1).findViewById(R.id.imp_btn).performClick();
        Intent implementation = shadowOf(list).getNextStartedActivity();
        assertEquals(ImplementationStatusActivity.class.getName(), implementation.getComponent().getClassName());
        assertEquals("PROP-2002", implementation.getStringExtra("PropertyID"));
        assertEquals("true", implementation.getStringExtra("Status"));
    }

    @Test
    public void aLogsAttachmentIsDownloadedAndShownInTheGrid() {
        Activity status = open(rowIntent("9876543210", 0, R.id.service_btn));
        status.findViewById(R.id.btnLogs).performClick();
        Activity logs = open(shadowOf(status).getNextStartedActivity());
        row(logs, R.id.recyclerview, 0).findViewById(R.id.lnr_click).performClick();
        Activity shown = open(startedOf(logs, ServiceLogDetailsActivity.class));
        row(shown, R.id.recyclerview, 0).findViewById(R.id.attach_layout).performClick();
        // Waits until the attachment dialog shows its grid, which happens once the attachment has
        // been fetched.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.gridview) != null);
        assertEquals(1, ((android.widget.GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void serviceStatusUploadsThePhotoAndPostsTheRatingsWhichTheServerThenShows() throws Exception {
        Intent intent = rowIntent("9876543210", 0, R.id.service_btn);
        Activity status = open(intent);
        // Every row needs a date and a comment before submit is accepted, so both rows get a date
        // two days back, a comment and a seek bar value.
        for (int r = 0; r < 2; r++) {
            pickDate(row(status, r).findViewById(R.id.imp_date), -2);
            ((EditText) row(status, r).findViewById(R.id.tv_comments)).setText("Comment " + r);
            ((SeekBar) row(status, r).findViewById(R.id.seekbar)).setProgress(4);
        }
        // Picks a TV shoot option; without one, submit stops with "Please select TV shoot option".
        select(status.findViewById(R.id.tv_spinner), 1);
        // The photo is attached to row 0 only; the key it is stored under is checked below.
        takePhoto(status);

        status.findViewById(R.id.btnSubmit).performClick();
        // A successful submit ends by starting the property list, which awaitStarted polls for.
        awaitStarted(status, PropertyDetailsListActivity.class);
        assertEquals("Solution satisfaction feedback details were submitted successfully", ShadowToast.getTextOfLatestToast());
        // The key the upload must be stored under; it has to appear both in the storage path and
        // as the Attachment of GetServiceInfo.
        String key = "SRV-3001_Anil_Kumar_Health_PROP-2001_att1_2.jpg";
        // A non-empty file proves the JPEG reached the server.
        assertTrue(get("s3/service-images/" + key).length > 0);
        String info = post("{\"ActionName\":\"GetServiceInfo\",\"PropertyID\":\"PROP-2001\"}");
        assertTrue(info, info.contains("\"Attachment\":\"" + key + "\"") && info.contains("\"AllFeedBackStatus\":true"));

        // Reopening with the same intent shows the saved comment in tv_comments_tv rather than in
        // the edit field.
        Activity again = open(intent);
        assertEquals("Comment 0", text(row(again, 0), R.id.tv_comments_tv));
    }

    @Test
    public void serviceStatusSubmitChecksDateCommentAndTvShootInTurn() {
        Activity status = open(rowIntent("9123456780", 0, R.id.service_btn));
        View submit = status.findViewById(R.id.btnSubmit);
        // Submit checks date, then comment, then TV shoot, in that order. Each step below supplies
        // only what the last message asked for, so each new message proves the earlier check
        // passed.
        submit.performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        for (int r = 0; r < 2; r++) pickDate(row(status, r).findViewById(R.id.imp_date), -1);
        submit.performClick();
        assertEquals("Please give your valuable comment for resolution rating below 6", ShadowToast.getTextOfLatestToast());
        for (int r = 0; r < 2; r++) ((EditText) row(status, r).findViewById(R.id.tv_comments)).setText("ok");
        submit.performClick();
        assertEquals("Please select TV shoot option", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsWithoutADateAreNotSentAndTheDraftShowsThemAgain() {
        Intent intent = rowIntent("9123456780", 0, R.id.service_btn);
        Activity status = open(intent);
        for (int r = 0; r < 2; r++) {
            row(status, r).findViewById(R.id.imp_date).performClick();
            // Cancelling the picker leaves the row without a date.
            ShadowDialog.getLatestDialog().cancel();
            ((EditText) row(status, r).findViewById(R.id.tv_comments)).setText("Comment " + r);
        }
        // A picker opened and cancelled after typing keeps the comment.
        row(status, 0).findViewById(R.id.imp_date).performClick();
        ShadowDialog.getLatestDialog().cancel();
        status.findViewById(R.id.btnSubmit).performClick();
        // Row 1 also has no date yet, so submit is refused even though comments were typed.
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        pickDate(row(status, 1).findViewById(R.id.imp_date), -1);
        // Leaving the screen keeps the typed comments as a draft, which the reopened screen shows
        // in the editable fields.
        status.onBackPressed();
        Activity again = open(intent);
        assertEquals("Comment 0", text(row(again, 0), R.id.tv_comments));
        assertEquals("Comment 1", text(row(again, 1), R.id.tv_comments));
    }

    @Test
    public void aLogRowOpensThatLogsDetails() {
        // Property index 1 this time; its logs list has a second row titled "Month 2".
        Activity status = open(rowIntent("9876543210", 1, R.id.service_btn));
        status.findViewById(R.id.btnLogs).performClick();
        Activity logs = open(shadowOf(status).getNextStartedActivity());
        assertEquals(ServiceLogsActivity.class, logs.getClass());
        assertEquals("Month 2", text(row(logs, R.id.recyclerview, 1), R.id.txtTitle));

        row(logs, R.id.recyclerview, 1).findViewById(R.id.lnr_click).performClick();
        Activity shown = open(startedOf(logs, ServiceLogDetailsActivity.class));
        // The detail row shows the server's comment for that month.
        assertEquals("Payments are coming in on time now.", text(row(shown, R.id.recyclerview, 0), R.id.tv_comments_tv));
    }

    @Test
    public void serviceStatusShowsAnErrorOnlyWhenTheServerCannotAnswer() {
        Intent intent = rowIntent("9123456780", 0, R.id.service_btn);
        // Counting toasts before opening shows that an ordinary answer adds none.
        int toasts = ShadowToast.shownToastCount();
        open(intent); // feedback not yet given: an ordinary answer
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The server cannot answer for an unknown property ID, and the screen reports that with
        // the auth-failure string.
        intent.putExtra("PropertyID", "PROP-9999");
        open(intent);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_auth_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImplementedSolutionLeadsToTheVideoCallRequestWhichIsPosted() throws Exception {
        Activity implementation = open(rowIntent("9876543210", 0, R.id.imp_btn));
        assertEquals("Sleep with the head towards the south", text(row(implementation, 0), R.id.tv_list_customer_name));
        // The three rows get statuses 1, 3 and 2; the stored solution below sums this mix up as
        // "Partially Implemented".
        select(row(implementation, 0).findViewById(R.id.imp_spinner), 1);
        select(row(implementation, 1).findViewById(R.id.imp_spinner), 3);
        select(row(implementation, 2).findViewById(R.id.imp_spinner), 2);
        select(implementation.findViewById(R.id.dirct_spinner), 1);
        implementation.findViewById(R.id.btnSubmit).performClick();
        // With some rows implemented, submit opens RequestForVideoCallActivity instead of posting
        // at once.
        Intent request = shadowOf(implementation).getNextStartedActivity();
        assertEquals(RequestForVideoCallActivity.class.getName(), request.getComponent().getClassName());

        Activity call = open(request);
        // A physical visit is chosen first; answering No in its dialog must send nothing.
        call.findViewById(R.id.phyvisit).performClick();
        pickDate(call.findViewById(R.id.tv_list_customer_name), 3);
        select(call.findViewById(R.id.hours_spinner), 2);
        ((EditText) call.findViewById(R.id.tv_list_customerwhats_app_ed)).setText("9876543210");
        call.findViewById(R.id.submit).performClick(); // a physical visit is asked about first; No sends nothing
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        settle();
        // The dialog has closed, no screen was started, and the solution read from the server has
        // no physical-visit request.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && shadowOf(call).getNextStartedActivity() == null);
        assertTrue(!post("{\"ActionName\":\"GetSolutionInfo\",\"PropertyID\":\"PROP-2001\"}").contains("\"PHYVisitRequest\":true"));
        // Switching to a call request needs the date to be picked again before submit.
        call.findViewById(R.id.call_req).performClick();
        pickDate(call.findViewById(R.id.tv_list_customer_name), 3);
        call.findViewById(R.id.submit).performClick();
        awaitStarted(call, PropertyDetailsListActivity.class);
        String solution = post("{\"ActionName\":\"GetSolutionInfo\",\"PropertyID\":\"PROP-2001\"}");
        // The stored solution carries the call request, the time chosen at hours_spinner position
        // 2 as 12:00 PM, the WhatsApp number and the summary of the rows.
        assertTrue(solution, solution.contains("\"videoCallRequest\":true") && solution.contains("\"VideoCallTime\":\"12:00 PM\"")
                && solution.contains("\"WhatsAppNumber\":\"9876543210\"") && solution.contains("\"Implemented\":\"Partially Implemented\""));
    }

    @Test
    public void implementationWithoutSolutionShowsTheServersTextAndWithoutImplementedRowsPostsAtOnce() throws Exception {
        // This customer has no solution for the property, so the server's own message is shown as
        // a toast.
        open(rowIntent("9988776655", 0, R.id.imp_btn));
        assertEquals("Solution Doesnot Exist for property PROP-2004", ShadowToast.getTextOfLatestToast());

        Activity implementation = open(rowIntent("9123456780", 0, R.id.imp_btn));
        // Only row 0 is set, so submit complains that not every status is chosen.
        select(row(implementation, 0).findViewById(R.id.imp_spinner), 3);
        implementation.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select all implemented status", ShadowToast.getTextOfLatestToast());
        select(row(implementation, 1).findViewById(R.id.imp_spinner), 3);
        // With every row at position 3, stored as "Not Implemented", submit posts straight away,
        // with no video-call step.
        select(implementation.findViewById(R.id.dirct_spinner), 2);
        implementation.findViewById(R.id.btnSubmit).performClick();
        awaitStarted(implementation, PropertyDetailsListActivity.class);
        String solution = post("{\"ActionName\":\"GetSolutionInfo\",\"PropertyID\":\"PROP-2003\"}");
        assertTrue(solution, solution.contains("\"Implemented\":\"Not Implemented\"") && solution.contains("\"videoCallRequest\":false"));
    }

    @Test
    public void feedbackPostsTheAnswersWithTheAverageAndThePropertyShowsItDone() throws Exception {
        Activity feedback = open(rowIntent("9876543210", 0, R.id.feedback_btn));
        RatingBar rating = feedback.findViewById(R.id.rtngQueries);
        // Any rating below 4 needs a comment, so the 3 gets one. The mean of the four answers,
        // (5+3+4+4)/4 = 4.0, is the average the dialog shows.
        float[] ratings = {5, 3, 4, 4};
        for (float r : ratings) {
            rating.setRating(r);
            if (r < 4) ((EditText) feedback.findViewById(R.id.comment_et)).setText("Could be clearer");
            feedback.findViewById(R.id.txtNext).performClick();
        }
        // After four answers the counter reads 5/5: the fifth step asks for an amount.
        assertEquals("5/5", text(feedback, R.id.quest_no));
        ((EditText) feedback.findViewById(R.id.amt_et)).setText("2500");
        feedback.findViewById(R.id.txtNext).performClick();
        Dialog average = ShadowDialog.getLatestDialog();
        assertEquals("Overall average rating is 4.0", text(average.findViewById(R.id.tv)));
        // Confirming the average posts the feedback and leads back to the property list.
        average.findViewById(R.id.yes).performClick();
        awaitStarted(feedback, PropertyDetailsListActivity.class);

        String stored = post("{\"ActionName\":\"GetVisitFeedbackInfo\",\"PropertyID\":\"PROP-2001\",\"VisitID\":\"VIS-4001\"}");
        // The server keeps the average as the string "4.0" and the amount as "2500".
        assertTrue(stored, stored.contains("\"AvgFeedBackRating\":\"4.0\"") && stored.contains("\"Amount\":\"2500\""));
        Activity list = open(listIntent("9876543210"));
        // Reopening the list shows the first property's feedback as Done.
        assertEquals("Done", text(row(list, 0), R.id.tv_list_feedback_status));
    }

    @Test
    public void feedbackAsksForARatingAndForACommentBelowFour() {
        Activity feedback = open(rowIntent("9123456780", 0, R.id.feedback_btn));
        // With no rating yet, the click is refused.
        feedback.findViewById(R.id.txtNext).performClick();
        assertEquals("Please give your valuable rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) feedback.findViewById(R.id.rtngQueries)).setRating(2);
        feedback.findViewById(R.id.txtNext).performClick();
        assertEquals("Please give your valuable comment", ShadowToast.getTextOfLatestToast());
        // Neither refusal moved past the first question.
        assertEquals("1/5", text(feedback, R.id.quest_no));
    }

    @Test
    public void helpPlaysTheVideoShowsTheStatesContactAndTheTerms() {
        // The state code chooses which office line the contact dialog lists next to technical
        // help.
        Constants.GLOBAL_STATE = "9";
        Activity help = open(new Intent(RuntimeEnvironment.getApplication(), HelpRequiredActivity.class));
        help.findViewById(R.id.card_viewVideo).performClick();
        // The started intent's data must contain the video's ID.
        assertTrue(shadowOf(help).getNextStartedActivity().getDataString().contains("Hw2To6Us8Ef"));
        help.findViewById(R.id.card_view).performClick();
        assertEquals("Technical help: 555-010-0199 \nKarnataka office: 555-010-0109",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.mob_tv)));
        help.findViewById(R.id.card_viewTC).performClick();
        Activity terms = open(shadowOf(help).getNextStartedActivity());
        assertEquals(TermsAndConditionsActivity.class, terms.getClass());
        assertTrue(text(terms, R.id.terms_and_condi).startsWith("Terms and conditions\n\n1. The remedies"));
    }

    @Test
    public void referAFriendChecksTheFormAndCreatesALeadOrFindsTheCustomer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferFriendActivity.class);
        intent.putExtra("MobileNumber", "9876543210");
        intent.putExtra("ServiceID", "");
        Activity refer = open(intent);
        // The form is filled without a state first, so that the state check is hit.
        fillReferral(refer, "Suresh Rao", "9000012345");
        refer.findViewById(R.id.submit).performClick();
        assertEquals("Please select state", ShadowToast.getTextOfLatestToast());
        select(refer.findViewById(R.id.imp_spinner), 3);
        refer.findViewById(R.id.submit).performClick();
        // The activity finishes only after the lead has been created.
        waitFor(refer::isFinishing);
        assertEquals("Details submitted successfully", ShadowToast.getTextOfLatestToast());

        Activity again = open(intent);
        select(again.findViewById(R.id.imp_spinner), 3);
        fillReferral(again, "Meera", "9123456780");
        again.findViewById(R.id.submit).performClick();
        // A referral number the server already knows as a customer gets this toast, and the screen
        // stays open.
        waitFor(() -> "The referral number provided is already our existing customer".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void anImplementationRowTakesADateBeforeAStatusAndTodayAfterSelectIsChosenAgain() {
        Activity implementation = open(rowIntent("9876543210", 0, R.id.imp_btn));
        View row = row(implementation, 0);
        // A date a day back, then status 2, back to position 0, then status 2 again: choosing a
        // status again after the placeholder resets the row's date to today.
        pickDate(row.findViewById(R.id.imp_date), -1);
        select(row.findViewById(R.id.imp_spinner), 2);
        select(row.findViewById(R.id.imp_spinner), 0);
        select(row.findViewById(R.id.imp_spinner), 2);
        Calendar today = Calendar.getInstance();
        // The expected text is the day without a leading zero, the full month name in the default
        // locale and the year, joined by '-'.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "-" + today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                + "-" + today.get(Calendar.YEAR), text(row, R.id.imp_date));
    }

    // ---------------------------------------------------------------- helpers

    private static void fillReferral(Activity a, String name, String mobile) {
        ((EditText) a.findViewById(R.id.tv_list_customer_name)).setText(name);
        ((EditText) a.findViewById(R.id.tv_list_customer_mob_ed)).setText(mobile);
    }

    private static Intent listIntent(String mobile) {
        // An intent for the property list that carries the mobile number, empty property and
        // service extras, an empty list and ButtonID "Service".
        Intent list = new Intent(RuntimeEnvironment.getApplication(), PropertyDetailsListActivity.class);
        list.putExtra("MobileNumber", mobile);
        list.putExtra("PropertyID", "");
        list.putExtra("PropertyName", "");
        list.putExtra("mylist", new ArrayList<PropertyModel>());
        list.putExtra("ServiceID", "");
        list.putExtra("ButtonID", "Service");
        return list;
    }

    /** The intent a property row's button starts (the row as the list screen shows it). */
    private Intent rowIntent(String mobile, int index, int button) {
        Activity list = open(listIntent(mobile));
        // The button's intent is captured, not followed, so a test can open it more than once or
        // change its extras.
        row(list, index).findViewById(button).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            // The activity class comes from the intent's component, so any intent the app builds
            // can be opened here.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test as an AssertionError rather than as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Lets the answers arrive and the lists lay out. */
    private static void settle() {
        // Eight rounds, each sleeping 100 ms of real time for background threads and then
        // advancing the main looper by 50 ms, so that answers can post back and lists can lay out.
        for (int i = 0; i < 8; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static Intent startedOf(Activity a, Class<?> target) {
        Intent i;
        // Drains the started intents in order; intents for other screens are thrown away, so a
        // later call cannot see them.
        while ((i = shadowOf(a).getNextStartedActivity()) != null)
            if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) return i;
        throw new AssertionError(target.getSimpleName() + " was not started");
    }

    private static void awaitStarted(Activity a, Class<?> target) {
        // Unlike startedOf, this keeps polling until the target appears, because the start follows
        // a network answer.
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(a).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) return true;
            return false;
        });
    }

    private static View row(Activity a, int index) {
        return row(a, R.id.recycler_tc, index);
    }

    private static View row(Activity a, int list, int index) {
        // The row must be laid out: a row with no view holder makes this line throw.
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(index).itemView;
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void select(View spinner, int position) {
        ((Spinner) spinner).setSelection(position);
        settle();
    }

    /** Clicks the date field and sets the picker to today plus the given days. */
    private static void pickDate(View field, int days) {
        // The picker opened by the click has to be the latest dialog.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls the month and the year as needed; for example, -2 on the 1st
        // gives a day near the end of the previous month. Calendar.MONTH is zero-based, as
        // updateDate expects.
        c.add(Calendar.DAY_OF_YEAR, days);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The first row's attachment dialog -> camera (a camera app answers with a picture). */
    private static void takePhoto(Activity status) throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        // A camera activity with an IMAGE_CAPTURE filter is registered, so the capture intent
        // resolves to something.
        shadowOf(status.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(status.getPackageManager()).addIntentFilterForActivity(camera, filter);
        row(status, 0).findViewById(R.id.tv_attachment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(status).getNextStartedActivity();
        // The adapter's mCurrentPhotoPath is where the app expects the camera's picture, so the
        // test writes a 640x480 JPEG to that path itself.
        String path = ((ServiceStatusAdapter) ((RecyclerView) status.findViewById(R.id.recycler_tc)).getAdapter()).mCurrentPhotoPath;
        try (OutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Answers the capture intent with RESULT_OK and no data, the way a camera that wrote to
        // the given path replies.
        shadowOf(status).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        // Confirms the attachment dialog once the result has been handled.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    /** A customer-service request as the app sends it; the server's answer as text. */
    private String post(String json) throws Exception {
        // The constant must end with '/' for this concatenation to form a valid path.
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.SFBaseUrl + "services/apexrest/CustomerServiceInfo").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // An error status of 400 or above makes getInputStream throw, which fails the test.
        return new String(read(c.getInputStream()), StandardCharsets.UTF_8);
    }

    private byte[] get(String path) throws Exception {
        return read(new URL(Constants.SFBaseUrl + path).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads in 8 KiB chunks until read returns -1; the try-with-resources closes the
            // stream even when reading fails.
            for (int n; (n = i.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
