/*
 * Checks the meetings list against the stub server, the local DBAdapter store, the alarm and
 * notification services, and the push-token service. `openList` builds the list screen and waits
 * until at least two rows are shown, and every test starts from that helper. The first test
 * registers for a meeting, fires the reminder alarm that registration scheduled, then unregisters.
 * After that, the local store and the scheduled alarms must both be empty again. The other tests
 * open a meeting that is already running and send a registration token to the server.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.saral.activity.ActivityListMeetings;
import com.belnofen.saral.dbadapter.DBAdapter;
import com.belnofen.saral.gcm.GCMRegistrationIntentService;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Constants_Zoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The meetings list, register / unregister with the reminder alarm, and the push token. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest extends StubServerTest {

    @Test
    public void registerSetsTheReminderAndUnregisterCancelsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ListView list = openList();
        // Row 0 is meeting 801, already running and already joined; row 1 is the next meeting, not
        // yet joined.
        View running = list.getChildAt(0), next = list.getChildAt(1);
        assertEquals(3, list.getAdapter().getCount()); // the past meeting is left out
        assertEquals("ID: 801", text(running, R.id.meeting_id));
        assertEquals("Unjoin", text(running, R.id.meeting_join));
        assertEquals(View.VISIBLE, running.findViewById(R.id.meeting_live).getVisibility());
        assertEquals("Join", text(next, R.id.meeting_join));

        // Pressing Join on row 1 registers meeting 802: the toast shows the server accepted it,
        // and the local store then holds it.
        next.findViewById(R.id.meeting_RL_join).performClick();
        waitFor(() -> "Register Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("802", DBAdapter.getAllMeetingData().get(0).getMeeting_id());
        // A fresh list built from the server again shows the row as joined, so the registration
        // was kept on the server side and not only in this screen.
        assertEquals("Unjoin", text(openList().getChildAt(1), R.id.meeting_join)); // the server kept it

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Registration scheduled a reminder alarm. Sending its pending intent stands in for the
        // alarm going off, and a notification with the meeting title and start time should follow.
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarms).getNextScheduledAlarm();
        reminder.operation.send();
        waitFor(() -> true);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String shown = shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
        assertTrue(shown, shown.startsWith("Kitchen and dining room remedies starts at "));

        // Pressing the button again on a joined meeting asks for confirmation first; OK
        // unregisters it.
        next.findViewById(R.id.meeting_RL_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> "Unregister Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, DBAdapter.getAllMeetingData().size());
        // Unregistering removes both the stored meeting and its alarm.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void aStartedMeetingIsJoinedAtItsAddressAndBackLeaves() {
        // Fine location is granted up front so the join flow is not held at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ListView list = openList();
        ActivityListMeetings meetings = (ActivityListMeetings) list.getContext();
        assertEquals("List Meeting", ((TextView) meetings.findViewById(R.id.txt_title)).getText().toString());
        // Clicking a running meeting the user is registered for opens its web join link, built
        // from the Zoom web domain and the meeting id.
        list.performItemClick(list.getChildAt(0), 0, 0); // 801 runs now and the user is registered
        waitFor(() -> shadowOf(meetings).peekNextStartedActivity() != null);
        Intent join = shadowOf(meetings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("https://" + Constants_Zoom.WEB_DOMAIN + "/j/801", join.getDataString());
        meetings.findViewById(R.id.iv_back).performClick();
        assertTrue(meetings.isFinishing());
    }

    @Test
    public void registrationTokenReachesTheMeetingService() {
        Context app = RuntimeEnvironment.getApplication();
        // The list screen is opened first, as a user would before a token is sent.
        openList();
        // The service does its work on its own worker thread, as on a device.
        Robolectric.buildService(GCMRegistrationIntentService.class,
                new Intent(app, GCMRegistrationIntentService.class)).create().startCommand(0, 1);
        waitFor(() -> "Registration token saved".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString(Constants.PREF_GCM_TOKEN, null));
    }

    private ListView openList() {
        ActivityListMeetings meetings = Robolectric.buildActivity(ActivityListMeetings.class).setup().get();
        ListView list = meetings.findViewById(R.id.listmeeting_list);
        // The row-count condition makes sure the rows the tests index, 0 and 1, exist.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 2);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
