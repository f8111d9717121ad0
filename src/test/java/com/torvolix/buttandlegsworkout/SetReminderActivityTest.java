/*
 * Saves reminders through SetReminderActivity's picker and toggle, then reads the shadow
 * AlarmManager to check when and how often the alarm fires. It fires the alarm's PendingIntent by
 * hand and reads the shadow NotificationManager to see the notification MyReceiver posts.
 */
package com.torvolix.buttandlegsworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.torvolix.data.SavingData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SetReminderActivityTest extends AppTest {

    /** Saves the reminder at the time of day `minutes` from now, with the toggle as given. */
    private static void save(int minutes, boolean on) {
        // Minutes are counted from now. -2 gives a time of day that has already passed today, and
        // 2 gives one still ahead.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        SetReminderActivity reminder = Robolectric.buildActivity(SetReminderActivity.class).setup().get();
        TimePicker picker = reminder.findViewById(R.id.timePicker);
        // HOUR_OF_DAY runs 0 to 23, matching the picker's 24-hour setter.
        picker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(time.get(Calendar.MINUTE));
        ((ToggleButton) reminder.findViewById(R.id.toggleButton)).setChecked(on);
        reminder.saveSettings(null);
        assertTrue(reminder.isFinishing());
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void reminderSetsADailyAlarmThatPostsANotificationOpeningTheApp() throws Exception {
        MainActivity main = startApp();
        save(-2, true);
        ScheduledAlarm alarm = shadowOf(alarms(main)).peekNextScheduledAlarm();
        long wait = alarm.triggerAtTime - System.currentTimeMillis();
        // A time two minutes past is scheduled for tomorrow, so the wait is about 23 hours 58
        // minutes: over 23 hours but under 24.
        assertTrue(wait > TimeUnit.HOURS.toMillis(23) && wait < TimeUnit.HOURS.toMillis(24));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        save(2, true);
        alarm = shadowOf(alarms(main)).peekNextScheduledAlarm();
        wait = alarm.triggerAtTime - System.currentTimeMillis();
        // The picker has no seconds, so the alarm can fall slightly less than two minutes ahead,
        // but never more.
        assertTrue(wait > 0 && wait <= TimeUnit.MINUTES.toMillis(2));
        // A single alarm after two saves shows that the second save replaced the first rather than
        // adding to it.
        assertEquals(1, shadowOf(alarms(main)).getScheduledAlarms().size());

        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(alarm.triggerAtTime);
        // A newly built screen must show the saved hour, minute and toggle state, compared here
        // against the alarm's own time.
        SetReminderActivity reopened = Robolectric.buildActivity(SetReminderActivity.class).setup().get();
        TimePicker picker = reopened.findViewById(R.id.timePicker);
        assertEquals(saved.get(Calendar.HOUR_OF_DAY), (int) picker.getCurrentHour());
        assertEquals(saved.get(Calendar.MINUTE), (int) picker.getCurrentMinute());
        assertTrue(((ToggleButton) reopened.findViewById(R.id.toggleButton)).isChecked());

        // Sending the alarm's PendingIntent delivers the broadcast, and idling the main looper
        // lets MyReceiver run and post.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void reminderTurnedOffCancelsTheAlarm() {
        MainActivity main = startApp();
        save(2, true);
        save(2, false);
        // Saving with the toggle off removes the alarm and stores the state as off.
        assertNull(shadowOf(alarms(main)).peekNextScheduledAlarm());
        assertFalse(SavingData.getReminderState());
    }
}
