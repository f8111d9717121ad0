package com.torvolix.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.torvolix.buttandlegsworkout.R;

/**
 * The user's settings, kept in the main activity's preferences so they last across restarts.
 */
public class SavingData {
    /** Set by MainActivity.onCreate; every call below reads and writes its preferences. */
    public static Activity mainActivity;

    private static SharedPreferences preferences() {
        return mainActivity.getPreferences(Context.MODE_PRIVATE);
    }

    /** The checked radio button's id; the easy level until one is saved. */
    public static int getDifficulty() {
        return preferences().getInt("difficulty", R.id.radio_easy);
    }

    public static void setDifficulty(int difficulty) {
        preferences().edit().putInt("difficulty", difficulty).apply();
    }

    /** Rest between exercises in seconds; 30 until one is saved. */
    public static int getRestTime() {
        return preferences().getInt("restTime", 30);
    }

    public static void setRestTime(int restTime) {
        preferences().edit().putInt("restTime", restTime).apply();
    }

    /** The reminder's time as SetReminderActivity formats it; null until one is saved. */
    public static String getReminderTime() {
        return preferences().getString("reminderTime", null);
    }

    public static boolean getReminderState() {
        return preferences().getBoolean("reminderState", false);
    }

    public static void setReminder(String time, boolean state) {
        preferences().edit().putString("reminderTime", time).putBoolean("reminderState", state).apply();
    }
}
