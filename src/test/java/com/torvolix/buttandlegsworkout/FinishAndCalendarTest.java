/*
 * Checks both ends of the workout-date table. FinishExerciseActivity writes today's date there,
 * and CalendarView reads the dates back. Both tests open the file that MainActivity copies,
 * straight from AppTest's DATABASES folder.
 */
package com.torvolix.buttandlegsworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FinishAndCalendarTest extends AppTest {

    private static SQLiteDatabase database() {
        return SQLiteDatabase.openDatabase(new File(DATABASES, "ExerciseDateDB").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Test
    public void finishedWorkoutRecordsTodayAndReturnsToTheMainMenu() {
        // MainActivity has to copy the database first, or FinishExerciseActivity would have no
        // file to insert into.
        startApp();
        FinishExerciseActivity finish = Robolectric.buildActivity(FinishExerciseActivity.class).setup().get();

        SQLiteDatabase db = database();
        Cursor dates = db.rawQuery("SELECT date FROM ExerciseDate", null);
        // AppTest deletes the databases before each test and the fresh copy holds no rows, so
        // exactly one row means one insert per screen creation.
        assertEquals(1, dates.getCount());
        dates.moveToFirst();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), dates.getString(0));
        dates.close();
        db.close();

        finish.mainMenu(null);
        Intent menu = shadowOf(finish).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        // CLEAR_TOP is what removes the workout and finish screens above the existing main menu.
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void calendarListsTheRecordedDays() {
        MainActivity main = startApp();
        SQLiteDatabase db = database();
        // One day is inserted twice and the days go in out of order. The calendar must show two
        // rows, sorted.
        for (String day : new String[]{ "2026-12-15", "2026-12-14", "2026-12-15" })
            db.execSQL("INSERT INTO ExerciseDate (date) VALUES (?)", new Object[]{ day });
        db.close();

        main.findViewById(R.id.btnCalendar).performClick();
        ListAdapter days = next(main, CalendarView.class).getListView().getAdapter();
        assertEquals(2, days.getCount());
        assertEquals("2026-12-14", days.getItem(0));
        assertEquals("2026-12-15", days.getItem(1));
    }
}
