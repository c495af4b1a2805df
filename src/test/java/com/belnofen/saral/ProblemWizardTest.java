/*
 * Walks the three-step problem wizard and compares the direction it shows with what the server
 * itself returns for the same person. `submitStepTwo` fills in step two and returns the intent
 * that starts step three. `pickDate` drives the date field's picker dialog. `serverDirections`
 * posts the test person's name, date of birth and gender straight to the favourable-direction
 * endpoint. The expected directions therefore come from the server rather than being written into
 * the test. A table of problem categories then checks which of the four returned directions each
 * category uses.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnofen.saral.activity.ProblemDetailsStepOneActivity;
import com.belnofen.saral.activity.ProblemDetailsStepThreeActivity;
import com.belnofen.saral.activity.ProblemDetailsStepTwoActivity;
import com.belnofen.saral.myutils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The problem wizard, from the home page's problem card to the solution. */
@RunWith(RobolectricTestRunner.class)
public class ProblemWizardTest extends StubServerTest {

    /**
     * The same name and date of birth go to both the wizard and serverDirections, so both answers
     * are for one person.
     */
    private static final String NAME = "Asha Rao", DOB = "14/02/1985";

    @Test
    public void problemThenPersonThenTheSolutionInTheServersDirection() throws Exception {
        // As the home page's problem grid starts it for its second card.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProblemDetailsStepOneActivity.class);
        start.putExtra("data", "HEALTH");
        start.putExtra("cleverTapEventHelperString", "Health");
        start.putExtra("problemPos", 1);
        // The intent carries what the home page's second card sends: category HEALTH at position
        // 1.
        ProblemDetailsStepOneActivity one = Robolectric.buildActivity(ProblemDetailsStepOneActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Self is the default: the relation list shows its hint until a relation is picked.
        HomePageTest.row(one.getWindow().getDecorView(), R.id.rv_problem, 0).findViewById(R.id.ll_problem).performClick();
        Intent second = shadowOf(one).getNextStartedActivity();
        assertEquals("You", second.getStringExtra("personRelation"));
        assertEquals(one.getString(R.string.blood_pressure), second.getStringExtra("problemPosData"));

        Intent third = submitStepTwo(second);
        String direction = third.getStringExtra("responseString");
        // A health problem takes the second favourable direction.
        assertEquals(serverDirections().getString("second_favourable_direction"), direction);

        ProblemDetailsStepThreeActivity three = Robolectric.buildActivity(ProblemDetailsStepThreeActivity.class, third).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The solution page is HTML loaded into a WebView; the direction is expected as the whole
        // text of an element, hence the angle brackets around it.
        String solution = shadowOf((WebView) three.findViewById(R.id.tv_solution)).getLastLoadData().data;
        assertTrue(solution, solution.contains("Ensure You face ") && solution.contains(">" + direction + "<"));
        Fragment player = three.getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);
        assertEquals("inrZM2zxYpE", ((TextView) player.getView()).getText().toString());
    }

    @Test
    public void theDirectionShownFollowsTheProblemCategory() throws Exception {
        JSONObject dirs = serverDirections();
        // Each case is category, its card position, and which favourable direction it should use:
        // education uses the fourth, marriage and relationship the third, health the second,
        // wealth the first.
        String[][] cases = {{"EDUCATION", "3", "fourth"}, {"MARRIAGE", "4", "third"}, {"RELATIONSHIP", "5", "third"},
                {"HEALTH", "1", "second"}, {"WEALTH", "0", "first"}};
        for (String[] c : cases) {
            Intent second = new Intent(RuntimeEnvironment.getApplication(), ProblemDetailsStepTwoActivity.class);
            second.putExtra("data", c[0]);
            second.putExtra("problemPos", Integer.parseInt(c[1]));
            second.putExtra("problemPosData", "Others");
            second.putExtra("personRelation", "You");
            second.putExtra("otherProblemDetails", "");
            second.putExtra("isSelf", true);
            second.putExtra("selfDeatils", "");
            // The category is the assertion message, so a failure names the case.
            assertEquals(c[0], dirs.getString(c[2] + "_favourable_direction"), submitStepTwo(second).getStringExtra("responseString"));
        }
    }

    /** Fills step two with the test person (female, the first state) and returns step three's intent. */
    private Intent submitStepTwo(Intent intent) {
        ProblemDetailsStepTwoActivity two = Robolectric.buildActivity(ProblemDetailsStepTwoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) two.findViewById(R.id.input_name)).setText(NAME);
        // Months count from 0, so 1 is February and the field reads 14/02/1985.
        pickDate(two.findViewById(R.id.input_dob), 1985, 1, 14); // DOB, months from 0
        assertEquals(DOB, ((TextView) two.findViewById(R.id.input_dob)).getText().toString());
        ((Spinner) two.findViewById(R.id.input_gender)).setSelection(0); // Female, first of the sorted list
        shadowOf(Looper.getMainLooper()).idle();
        two.findViewById(R.id.btn_next).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the started intent, since a lambda can only
        // capture effectively final variables.
        waitFor(() -> (next[0] = shadowOf(two).getNextStartedActivity()) != null);
        assertEquals(ProblemDetailsStepThreeActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Touches the date field as a finger does, sets the date in the picker it opens and presses OK. */
    private static void pickDate(View field, int year, int month, int day) {
        long t = SystemClock.uptimeMillis();
        // A press alone opens the picker, which is fetched as the newest dialog right away; no
        // lift event is sent.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month, day);
        // OK delivers the date to the field, and the idle runs the posted callbacks before the
        // field is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The four directions the server gives the test person. */
    private static JSONObject serverDirections() throws Exception {
        // The wizard's own endpoint is called directly with the wizard's person, so its reply
        // holds the first to fourth favourable directions the wizard should show.
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.URL_GET_FAVOURABLE_DIRECTION).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("name", NAME).put("dob", DOB).put("gender", "female").toString()
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The whole response body is read as UTF-8 and parsed as one JSON object.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
