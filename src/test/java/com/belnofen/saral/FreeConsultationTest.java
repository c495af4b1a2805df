/*
 * Covers the two-step free consultation form opened from a Vaastu page's book button.
 * fillAndContinue fills the first step and submits it, waits for dates to load, and picks a date
 * and a slot. The same submit button then sends the OTP. Each test resends the OTP and reads the
 * code back from the stub server. It then types that code, or one sure to be wrong, and reads the
 * result from the dialog that BookAppointmentTest.dialogText returns. The gallery test feeds the
 * form a real PNG through the content resolver and a faked activity result.
 */
package com.belnofen.saral;

import static com.belnofen.saral.BookAppointmentTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnofen.saral.activity.FreeVastuFormFillUpActivity;
import com.belnofen.saral.activity.VastuForHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The free consultation form (FreeVastuFormFillUpActivity + ApicallForFreepredictionForm). */
@RunWith(RobolectricTestRunner.class)
public class FreeConsultationTest extends StubServerTest {

    @Test
    public void continueShowsSlotsAndTheOtpBooksTheChosenSlot() {
        FreeVastuFormFillUpActivity form = fillAndContinue("9812345678");
        form.findViewById(R.id.tv_resendotp).performClick();
        // Resend sends an OTP for the number; the wait ends once the stub server has a code
        // recorded for it.
        waitFor(() -> server.lastOtp("9812345678") != null);
        ((EditText) form.findViewById(R.id.input_otp)).setText(server.lastOtp("9812345678"));
        form.findViewById(R.id.btn_submit_1).performClick();
        // The booking result arrives later, so the dialog text is waited for before it is
        // compared.
        waitFor(() -> dialogText() != null);
        assertEquals("Appointment Confirmed Successfully!", dialogText());
    }

    /** A number the lead service already holds still gets its slots (LEAD_EXISTS); a wrong OTP shows the server's message. */
    @Test
    public void existingLeadStillGetsSlotsAndAWrongOtpShowsTheServersMessage() {
        FreeVastuFormFillUpActivity form = fillAndContinue("9000000003");
        form.findViewById(R.id.tv_resendotp).performClick();
        waitFor(() -> server.lastOtp("9000000003") != null);
        ((EditText) form.findViewById(R.id.input_otp)).setText(server.lastOtp("9000000003").equals("111111") ? "222222" : "111111");
        form.findViewById(R.id.btn_submit_1).performClick();
        waitFor(() -> dialogText() != null);
        // The wording and the attempt count come from the server's reply, which the form shows
        // unchanged.
        assertEquals("The OTP is wrong. 4 attempts left.", dialogText());
    }

    /** A mistyped OTP leaves the form as filled, so the right OTP then books without typing it all again. */
    @Test
    public void aWrongOtpKeepsTheFormAndTheRightOneThenBooks() {
        FreeVastuFormFillUpActivity form = fillAndContinue("9812345678");
        form.findViewById(R.id.tv_resendotp).performClick();
        waitFor(() -> server.lastOtp("9812345678") != null);
        String otp = server.lastOtp("9812345678");
        EditText otpField = form.findViewById(R.id.input_otp);
        otpField.setText(otp.equals("111111") ? "222222" : "111111");
        form.findViewById(R.id.btn_submit_1).performClick();
        waitFor(() -> dialogText() != null);
        // After the wrong code, the first-step fields still hold what fillAndContinue typed.
        assertEquals("Asha Rao", ((EditText) form.findViewById(R.id.input_name)).getText().toString());
        otpField.setText(otp);
        form.findViewById(R.id.btn_submit_1).performClick();
        // This wait is the check itself: it succeeds only once the second submit on the same form
        // confirms the booking.
        waitFor(() -> "Appointment Confirmed Successfully!".equals(dialogText()));
    }

    /** The house plan picked from the gallery shows under its heading. */
    @Test
    public void aPlanPickedFromTheGalleryShowsInTheForm() {
        FreeVastuFormFillUpActivity form = fillAndContinue("9812345678");
        form.findViewById(R.id.ll_attach_one).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Choose from Gallery
        Intent pick = shadowOf(form).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40 by 30 PNG is encoded so that the form's image decoding gets a valid bitmap.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver now returns these bytes when the form opens the Uri.
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // This delivers the gallery's reply to the pick intent as if the picker had returned the
        // photo.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        ImageView plan = form.findViewById(R.id.iv_attachment_one);
        assertEquals(View.VISIBLE, plan.getVisibility());
        // A drawable is set only if the Uri's bytes were read and decoded.
        assertNotNull(plan.getDrawable());
    }

    /** From a Vaastu page's book button: the first step, then the date and time of a slot. */
    private static FreeVastuFormFillUpActivity fillAndContinue(String phone) {
        // The form is reached through the page's book button, so it gets the intent extras that
        // this path adds.
        VastuForHouseActivity page = Robolectric.buildActivity(VastuForHouseActivity.class).setup().get();
        page.findViewById(R.id.book_appointment_btn).performClick();
        FreeVastuFormFillUpActivity form = Robolectric.buildActivity(FreeVastuFormFillUpActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.input_name)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.input_email)).setText("asha@example.com");
        ((EditText) form.findViewById(R.id.input_contact)).setText(phone);
        ((Spinner) form.findViewById(R.id.input_state)).setSelection(2);
        ((Spinner) form.findViewById(R.id.input_problem)).setSelection(1);
        // Spinners report selections through posted callbacks, so the looper is idled before the
        // first step is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_submit_1).performClick();

        Spinner dates = form.findViewById(R.id.input_date_free_vastu_activity);
        // The dates load from the server after submit; the date spinner has an adapter only once
        // they arrive.
        waitFor(() -> dates.getAdapter() != null);
        // The button label changes to SUBMIT on the second step, so later clicks on the same id
        // send the OTP.
        assertEquals("SUBMIT", ((TextView) form.findViewById(R.id.btn_submit_1)).getText().toString());
        dates.setSelection(0);
        // Selecting a date fills the slot spinner in its callback, so the looper runs first and
        // slot position 1 then exists to be selected.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.input_slot_free_vastu_activity)).setSelection(1);
        // The slot selection callback runs here, so the form holds the chosen slot before any test
        // submits it.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }
}
