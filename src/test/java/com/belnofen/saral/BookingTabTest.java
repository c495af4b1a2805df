/*
 * Robolectric tests of the booking tab inside MainActivity. openTabAndFill opens the prediction
 * tab and finds the resumed BookAppointmentFragment among the child fragments of the activity's
 * fragments. It then fills that fragment's form. Entering the phone number loads the states,
 * problems and time slots, so the spinners are set only after the slot adapter holds more than one
 * entry. The tab shows a confirmed booking in its own text view rather than in a dialog, and it
 * puts validation errors on the TextInputLayout.
 */
package com.belnofen.saral;

import static com.belnofen.saral.BookAppointmentTest.dialogText;
import static com.belnofen.saral.BookAppointmentTest.pickTomorrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.fragments.BookAppointmentFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The booking tab of the main screen (BookAppointmentFragment) against the lead service. */
@RunWith(RobolectricTestRunner.class)
public class BookingTabTest extends StubServerTest {

    @Test
    public void bookingFromTheTabIsConfirmed() {
        View tab = openTabAndFill("Asha Rao", "9812345679");
        tab.findViewById(R.id.btn_submit_free_vastu_frag).performClick();
        TextView confirmed = tab.findViewById(R.id.tv_free_vastu_pred_confirm_slot);
        // The confirmation text is set only when the service answers, so an empty text means the
        // answer is still on its way.
        waitFor(() -> confirmed.getText().length() > 0);
        assertEquals("Appointment Confirmed Successfully", confirmed.getText().toString());
    }

    /** The tab checks its fields first: an empty name is stopped by its message and nothing is sent. */
    @Test
    public void emptyNameIsStoppedByItsMessage() {
        View tab = openTabAndFill("", "9812345679");
        tab.findViewById(R.id.btn_submit_free_vastu_frag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Name should not be empty", ((TextInputLayout) tab.findViewById(R.id.til_name_free_vastu_frag)).getError());
        // dialogText comes from BookAppointmentTest; null means no message dialog appeared.
        assertNull("nothing was sent", dialogText());
    }

    private View openTabAndFill(String name, String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.navigation_prediction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The main title must read R.string.txt_book, which proves the prediction tab is the
        // current page.
        assertEquals(main.getString(R.string.txt_book), ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString());
        View tab = null;
        // Several fragments can exist at once; only the resumed BookAppointmentFragment is the one
        // on screen, and its view is the one the test fills.
        for (Fragment host : main.getSupportFragmentManager().getFragments())
            for (Fragment page : host.getChildFragmentManager().getFragments())
                if (page instanceof BookAppointmentFragment && page.isResumed()) tab = page.getView();

        ((EditText) tab.findViewById(R.id.input_name_free_vastu_frag)).setText(name);
        ((EditText) tab.findViewById(R.id.input_email_free_vastu_frag)).setText("asha@example.com");
        // A valid number loads states, problems and times.
        ((EditText) tab.findViewById(R.id.input_contact_free_vastu_frag)).setText(phone);
        Spinner times = tab.findViewById(R.id.input_slot_free_vastu_frag);
        waitFor(() -> times.getAdapter() != null && times.getAdapter().getCount() > 1);
        ((Spinner) tab.findViewById(R.id.input_state_free_vastu_frag)).setSelection(3);
        ((Spinner) tab.findViewById(R.id.input_problems_free_vastu_frag)).setSelection(2);
        // Position 0 is picked here, while the form test uses 1; the wait above only ensures the
        // slots have loaded.
        times.setSelection(0);
        // The date is picked last, once all the spinners are set.
        pickTomorrow(tab.findViewById(R.id.input_preferred_date_bookApt_fragment));
        return tab;
    }
}
