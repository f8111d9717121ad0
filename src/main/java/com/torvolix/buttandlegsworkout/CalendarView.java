/*
 * Reads every distinct workout date from the ExerciseDate table in the database file at
 * databasePath and shows the dates as a one-line-per-row list. FinishExerciseActivity writes that
 * same table through this path. The file must already exist when this screen opens, because
 * onCreate opens it read-only.
 */
package com.torvolix.buttandlegsworkout;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the days on which a workout was finished, oldest first.
 */
public class CalendarView extends ListActivity {

    /** Where MainActivity copies the database asset. */
    static String databasePath(Context context) {
        // The path is built from the package name alone. FinishExerciseActivity and the tests open
        // exactly this file, so changing the folder or file name here moves it for all of them.
        return "/data/data/" + context.getPackageName() + "/databases/ExerciseDateDB";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<String> dates = new ArrayList<String>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(databasePath(this), null, SQLiteDatabase.OPEN_READONLY);
        // DISTINCT folds several workouts on one day into one row. ORDER BY sorts the stored
        // yyyy-MM-dd text, and for that fixed-width format text order is calendar order: a day
        // ending in 14 sorts before the one ending in 15.
        Cursor cursor = db.rawQuery("SELECT DISTINCT date FROM ExerciseDate ORDER BY date", null);
        while (cursor.moveToNext()) {
            dates.add(cursor.getString(0));
        }
        // The cursor and database are closed before the adapter is set, because the list only
        // needs the strings already gathered in dates.
        cursor.close();
        db.close();

        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dates));
    }
}
