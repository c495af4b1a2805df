/*
 * Turns a meeting reminder broadcast into a notification: it reads the meeting's id, name and time
 * from the extras, derives a notification id from the meeting id, formats the time, makes sure the
 * reminder channel exists and posts a high-priority notification whose tap opens
 * ActivityListMeetings. The same meeting id always yields the same notification id and
 * pending-intent request code, so a repeated reminder replaces the earlier one.
 */
package com.belnofen.saral.broadcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ActivityListMeetings;
import com.belnofen.saral.myutils.AndroidUtility;

/**
 * The meeting reminder: AndroidUtility.startAlert sets an alarm that delivers this broadcast five
 * minutes before a meeting, with the meeting's id, name and time as extras. It shows a notification
 * that opens the meetings list.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    private static final String TAG = "NotificationBroadcast";
    public static final String CHANNEL_ID = "meeting_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no extras names no meeting, so nothing is shown.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            Log.e(TAG, "reminder without meeting data");
            return;
        }
        String meetingId = extras.getString(AndroidUtility.KEY_MEETING_ID, "0");
        String meetingName = extras.getString(AndroidUtility.KEY_MEETING__NAME, "");
        String meetingTime = extras.getString(AndroidUtility.KEY_MEETING_TIME, "");

        // A numeric id is used as it is, e.g. "42" gives 42; any other string, including one too
        // large for an int, falls back to its hashCode, and a missing id gives 0.
        int notificationId;
        try {
            notificationId = Integer.parseInt(meetingId);
        } catch (NumberFormatException e) {
            notificationId = meetingId.hashCode();
        }

        String when;
        try {
            // If the stored time cannot be formatted, the raw string is shown so the reminder is
            // not lost.
            when = AndroidUtility.FormateNotiDate(meetingTime);
        } catch (Exception e) {
            when = meetingTime;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O; creating a channel that already exists leaves it
        // unchanged, so doing this on every reminder does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Meeting reminders",
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        Intent open = new Intent(context, ActivityListMeetings.class);
        // NEW_TASK is needed to start an activity from a receiver's context.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Using the notification id as the request code gives each meeting its own pending intent
        // rather than one shared by all reminders.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, open, flags);

        String text = meetingName + " starts at " + when;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Meeting reminder")
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        manager.notify(notificationId, builder.build());
        Log.i(TAG, "reminder shown for meeting " + meetingId);
    }
}
