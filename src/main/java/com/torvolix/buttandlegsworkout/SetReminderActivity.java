/*
 * Lets the user pick a time of day for a daily workout reminder and turn it on or off. onCreate
 * shows the saved time and on/off state from SavingData. Saving either schedules a daily repeating
 * alarm that broadcasts to MyReceiver or cancels it. In both cases it stores the picker's time in
 * hh:mm a format together with the state.
 */
package com.torvolix.buttandlegsworkout;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.torvolix.data.MyReceiver;
import com.torvolix.data.SavingData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SetReminderActivity extends Activity {
	
	private AlarmManager alarmManager;
	private PendingIntent  pendingIntent;
	/**
	 * A 12-hour pattern with AM/PM, formatted and parsed in the US locale in every use here, so
	 * stored text reads back the same whatever the device language.
	 */
	public static final String TIME_FORMAT = "hh:mm a";
	TimePicker timePicker;
	ToggleButton toggleButton;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_reminder);
        
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
        
        //show current time
        if(DateFormat.is24HourFormat(this)){
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        }

        //load saved time if available
        String time_loaded = SavingData.getReminderTime();
        boolean state = SavingData.getReminderState();
        //if null then nothing has been saved yet for current time
        if (time_loaded == null ) {
            toggleButton.setChecked(state); //use default value
        }
        else { //load the saved time
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
            try {
                // For example, "07:30 PM" parses to HOUR_OF_DAY 19 and minute 30, which the picker
                // shows directly.
                Date date = format.parse(time_loaded);
                Calendar saved_time_calendar   = Calendar.getInstance();
                saved_time_calendar.setTime(date);

                int hour = saved_time_calendar.get(Calendar.HOUR_OF_DAY);
                int minute = saved_time_calendar.get(Calendar.MINUTE);
                //show notification on/off based on saved value
                toggleButton.setChecked(state);

                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(minute);
            }
            catch (ParseException e) {
                // If the saved text cannot be parsed, the toggle and picker keep the values they
                // already had.
                e.printStackTrace();
            }
        }
    }

	public void cancelSettings(View view) {
		finish();
	}

	public void saveSettings(View view) {
		if (toggleButton.isChecked() == true ) {
			setReminder();
			finish();
		}
		else {
			cancelReminder();
			finish();
		}
	}

	private void setReminder() {
		// calendar_alarm keeps today's date and the current seconds; only hour and minute come
		// from the picker.
		Calendar calendar_alarm = Calendar.getInstance();
		Calendar calendar_current = Calendar.getInstance();

		calendar_alarm.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar_alarm.set(Calendar.MINUTE, timePicker.getCurrentMinute());

		//save updated time
		SimpleDateFormat sdf=new SimpleDateFormat(TIME_FORMAT, Locale.US);
		String formatted=sdf.format(calendar_alarm.getTime());
		SavingData.setReminder(formatted, true);

		long alarmTime = calendar_alarm.getTimeInMillis();
		long currentTime = calendar_current.getTimeInMillis();

		Intent myintent = new Intent(getBaseContext(), MyReceiver.class);
		// Request code 0 and the same receiver intent are used in cancelReminder, so both resolve to
		// the same PendingIntent. Setting again replaces the earlier alarm.
		pendingIntent = PendingIntent.getBroadcast(this, 0, myintent, 0);

		alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

		// A time already past today moves to the same time tomorrow: at 18:00, a choice of 07:30
		// fires first at 07:30 the next day.
		if (alarmTime < currentTime) {
			calendar_alarm.add(Calendar.DATE, 1);
			alarmTime = calendar_alarm.getTimeInMillis();
		}
		
		// RTC_WAKEUP uses wall-clock time and wakes the device; the alarm then repeats every 24
		// hours.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				alarmTime,
				AlarmManager.INTERVAL_DAY,
				pendingIntent);
	}

	private void cancelReminder() {
		Calendar calendar_alarm = Calendar.getInstance();
		calendar_alarm.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar_alarm.set(Calendar.MINUTE, timePicker.getCurrentMinute());

		//save updated time
		SimpleDateFormat sdf=new SimpleDateFormat(TIME_FORMAT, Locale.US);
		String formatted=sdf.format(calendar_alarm.getTime());
		// The picker's time is stored even when turning the reminder off, so reopening the screen
		// shows the last chosen time with the toggle off.
		SavingData.setReminder(formatted, false);

		Intent myintent = new Intent(getBaseContext(), MyReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(this, 0, myintent, 0);

		//create manager and call cancel
		alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE); 
		// Cancelling matches the alarm set in setReminder because the PendingIntent is built the
		// same way; if no alarm is set, nothing is cancelled.
		if (alarmManager != null) {
			alarmManager.cancel(pendingIntent); 
		}
	}



}
