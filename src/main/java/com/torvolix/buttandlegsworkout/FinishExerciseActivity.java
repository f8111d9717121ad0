package com.torvolix.buttandlegsworkout;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shown after the last exercise. Records the day's date in ExerciseDateDB, the copy that
 * MainActivity makes, for CalendarView to show.
 */
public class FinishExerciseActivity extends Activity {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish_exercise);

        // Recorded once per workout, not again when the screen is recreated.
        if (savedInstanceState == null) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(CalendarView.databasePath(this), null,
                    SQLiteDatabase.OPEN_READWRITE);
            db.execSQL("INSERT INTO ExerciseDate (date) VALUES (?)",
                    new Object[]{ new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()) });
            db.close();
        }
    }

    /** Back to the main menu, closing the workout screen and this one above it. */
    public void mainMenu(View view) {
        Intent mainMenu = new Intent(this, MainActivity.class);
        mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainMenu);
        finish();
    }
}
