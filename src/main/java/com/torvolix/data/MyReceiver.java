/*
 * Posts the workout reminder notification each time the alarm broadcast arrives. It registers the
 * notification channel, wraps an intent for MainActivity in an immutable PendingIntent, and posts
 * the notification under a fixed id.
 */
package com.torvolix.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvolix.buttandlegsworkout.MainActivity;
import com.torvolix.buttandlegsworkout.R;

/**
 * Receives SetReminderActivity's daily alarm and posts a notification that opens the main menu.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Re-creating a channel that already exists only updates its name, so registering it on
        // every broadcast is allowed and ensures the channel exists before notify.
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Reminder", NotificationManager.IMPORTANCE_DEFAULT));

        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification when it is tapped, which opens MainActivity
        // through openApp.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Time for your workout!")
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build();
        // Because the id is fixed, a new reminder replaces one still showing instead of adding a
        // second.
        manager.notify(1, notification);
    }
}
