/*
 * Robolectric tests of the booking form, opened from the free-prediction entry screen and sent to
 * the lead service. openFromEntryScreen reaches the form the way a user does and waits until the
 * time-slot spinner holds more than one entry. fill then sets every field and ends with
 * pickTomorrow, which confirms the date picker. dialogText reads the app's message dialog; tests
 * poll it to learn the service's answer. These static helpers are also used by BenefitDetailsTest
 * and BookingTabTest.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnofen.saral.activity.BookAppointmentActivity;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.activity.VastuFreePredictionYesNoActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The booking form (BookAppointmentActivity + ApicallForBookAppointmentForm) against the lead service. */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest extends StubServerTest {

    @Test
    public void bookingFromTheEntryScreenIsConfirmedAndTheNextStartGoesToMain() {
        BookAppointmentActivity form = openFromEntryScreen();
        fill(form, "Asha Rao", "9812345678");
        form.findViewById(R.id.btn_submit_1).performClick();
        waitFor(() -> "Appointment Confirmed Successfully!".equals(dialogText()));

        // A fresh splash screen after the booking starts MainActivity, so the booking outlives
        // this form.
        Intent next = shadowOf(Robolectric.buildActivity(SplashScreen.class).setup().get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyNameIsStoppedByItsMessageAndARepeatedNumberGetsTheLeadExistsAnswer() {
        BookAppointmentActivity form = openFromEntryScreen();
        fill(form, "", "9000000001"); // a number the lead service already holds (seed)
        form.findViewById(R.id.btn_submit_1).performClick();
        // Idling the main looper runs the click's validation; no network wait is needed, because
        // nothing should be sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Name should not be empty", ((TextInputLayout) form.findViewById(R.id.til_name)).getError());
        // With no message dialog, no request reached the service.
        assertNull("nothing was sent", dialogText());

        ((EditText) form.findViewById(R.id.input_name)).setText("Kiran Rao");
        form.findViewById(R.id.btn_submit_1).performClick();
        waitFor(() -> dialogText() != null);
        // For a number it already holds, the lead service answers with this text instead of the
        // confirmation.
        assertTrue(dialogText(), dialogText().startsWith("Thanks for Your Interest."));
    }

    /** An address on a country domain (name@example.co.in) is valid: the booking goes through. */
    @Test
    public void anEmailOnACountryDomainIsAcceptedAndBooked() {
        BookAppointmentActivity form = openFromEntryScreen();
        fill(form, "Asha Rao", "9812345678");
        ((EditText) form.findViewById(R.id.input_email)).setText("asha.rao@example.co.in");
        form.findViewById(R.id.btn_submit_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No error on the email field shows that validation accepted the country-domain address.
        assertNull(((TextInputLayout) form.findViewById(R.id.til_email)).getError());
        waitFor(() -> "Appointment Confirmed Successfully!".equals(dialogText()));
    }

    static BookAppointmentActivity openFromEntryScreen() {
        VastuFreePredictionYesNoActivity entry = Robolectric.buildActivity(VastuFreePredictionYesNoActivity.class).setup().get();
        entry.findViewById(R.id.book_online_appointment_btn).performClick();
        Intent intent = shadowOf(entry).getNextStartedActivity();
        BookAppointmentActivity form = Robolectric.buildActivity(BookAppointmentActivity.class, intent).setup().get();
        Spinner times = form.findViewById(R.id.input_slot_bookApt_activity);
        // Waits until the spinner has more than one entry, so that position 1, which fill selects,
        // exists.
        waitFor(() -> times.getAdapter() != null && times.getAdapter().getCount() > 1);
        return form;
    }

    /** Types the fields, picks state, problem and time, and tomorrow in the date picker. */
    static void fill(BookAppointmentActivity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.input_name)).setText(name);
        ((EditText) form.findViewById(R.id.input_email)).setText("asha@example.com");
        ((EditText) form.findViewById(R.id.input_contact)).setText(phone);
        ((Spinner) form.findViewById(R.id.input_state_bookApt)).setSelection(8);
        ((Spinner) form.findViewById(R.id.input_problem_bookApt)).setSelection(0);
        ((Spinner) form.findViewById(R.id.input_slot_bookApt_activity)).setSelection(1);
        // The date is set last, after the spinners.
        pickTomorrow(form.findViewById(R.id.input_preferred_date_bookApt));
    }

    /** Touches the date field and confirms the picker, which opens on the first allowed day. */
    static void pickTomorrow(View dateField) {
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent; the picker has to appear from it, because the next line reads
        // it as the latest dialog.
        dateField.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callback posted by the picker's OK button, so the field holds the date before
        // the form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the app's latest message dialog, or null when the latest dialog is none. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog without tv_dialog_title, such as the date picker, also gives null.
        TextView message = d == null ? null : d.findViewById(R.id.tv_dialog_title);
        return message == null ? null : message.getText().toString();
    }
}
