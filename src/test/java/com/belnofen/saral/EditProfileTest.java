/*
 * Stores a user with a first name and a contact number but no date of birth, then starts the app
 * through SplashScreen and MainActivity. MainActivity leaves flagDob false and opens
 * EditProfileActivity. The test checks that a save without a date shows a toast. It then picks a
 * date in the dialog and saves again, and the name, email and date are written to the
 * DataController store. Last, it resets the static flagDob, pauses and resumes MainActivity, and
 * expects the flag to be set again from the stored date.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.belnofen.saral.activity.EditProfileActivity;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.model.Userdata_Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main page asks a stored user without a date of birth for it; the edit is stored. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends StubServerTest {

    @Test
    public void missingDateOfBirthOpensEditProfileWhichStoresTheEdit() {
        Context app = RuntimeEnvironment.getApplication();
        // The number in preferences matches the stored user's contact, so the page links the
        // signed-in number to this record.
        app.getSharedPreferences("UserContact", Context.MODE_PRIVATE).edit().putString("mobileNo", "9876500002").commit();
        Userdata_Bean user = new Userdata_Bean();
        user.setContact1("9876500002");
        user.setUserFName("Asha");
        // The stored record has no date of birth set, which is the case MainActivity reacts to.
        DataController.getsInstance(app).doprocessData(user);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // lines still returns it.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertFalse(MainActivity.flagDob);
        Intent toEdit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), toEdit.getComponent().getClassName());

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, toEdit).setup().get();
        EditText name = edit.findViewById(R.id.et_edit_profile_name);
        assertEquals("Asha", name.getText().toString());
        name.setText("Asha Rao");
        ((EditText) edit.findViewById(R.id.et_edit_profile_email)).setText("asha@example.com");
        edit.findViewById(R.id.btn_edit_profile_save).performClick();
        // Without a date the save is refused with this toast, and the activity stays open for the
        // date to be picked.
        assertEquals(edit.getString(R.string.edit_profile_enter_dob), ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.tv_edit_profile_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 4 is May: 1990, 4, 15 is stored below as
        // "1990-05-15".
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler fills the date field; the second save relies on the dialog
        // having closed.
        waitFor(() -> !picker.isShowing());
        edit.findViewById(R.id.btn_edit_profile_save).performClick();
        // A save with every field filled finishes the activity.
        assertTrue(edit.isFinishing());

        Userdata_Bean stored = DataController.getsInstance(app).getAllData().get(0);
        assertEquals("Asha Rao", stored.getUserFName());
        assertEquals("asha@example.com", stored.getMail());
        assertEquals("1990-05-15", stored.getDob());
        // flagDob is static and keeps its value between activities, so it is cleared here; only
        // the check on resume, which now finds the stored date, can set it true.
        MainActivity.flagDob = false;
        main.pause().resume();
        assertTrue(MainActivity.flagDob);
    }
}
