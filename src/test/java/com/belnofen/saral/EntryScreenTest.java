/*
 * Builds the entry screen VastuFreePredictionYesNoActivity with no signed-in user and checks that
 * the guest name is put in the global constants. It then works each control in turn and reads the
 * intent it started from the Robolectric shadow. Taking an intent removes it from the queue, so
 * each check sees only the intent from its own control. The information area opens a bottom sheet
 * instead of an activity, and the skip link opens MainActivity and finishes the entry screen.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belnofen.saral.activity.BookAppointmentActivity;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.NewLoginActivity;
import com.belnofen.saral.activity.VastuFreePredictionYesNoActivity;
import com.belnofen.saral.myutils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The entry screen's controls open their screens; a guest gets the guest globals. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest extends StubServerTest {

    /**
     * Returns the class name of the activity the click started, or null if the click started none.
     */
    private String clickAndGetNext(VastuFreePredictionYesNoActivity a, int id) {
        a.findViewById(id).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void controlsOpenTheirScreens() {
        VastuFreePredictionYesNoActivity a = Robolectric.buildActivity(VastuFreePredictionYesNoActivity.class).setup().get();
        assertEquals("Guest", Constants.GLOBAL_USER_NAME);

        assertEquals(BookAppointmentActivity.class.getName(), clickAndGetNext(a, R.id.join_them));
        a.findViewById(R.id.book_online_appointment_btn).performClick();
        Intent book = shadowOf(a).getNextStartedActivity();
        // The extra defaults to false, so the assertion fails if the flag is missing as well as
        // when it is false.
        assertTrue(book.getBooleanExtra("VastuFreePredictionYesnoActivity", false));
        assertEquals(NewLoginActivity.class.getName(), clickAndGetNext(a, R.id.login_txt));

        long t = SystemClock.uptimeMillis();
        // This area responds to a touch, not a click, so a single ACTION_DOWN at (1, 1) is sent in
        // place of performClick.
        a.findViewById(R.id.more_information_ll).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A fragment commit runs later on the main looper, so the looper is idled before the
        // bottom sheet is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("Information BottomSheet"));

        assertEquals(MainActivity.class.getName(), clickAndGetNext(a, R.id.skip_txt));
        // Skip does two things: it starts MainActivity, and it finishes the entry screen.
        assertTrue(a.isFinishing());
    }
}
