/*
 * A settings menu that only forwards. Each of its three handlers ignores the View it is given and
 * starts one settings screen on top of this one without finishing it, so going back from that
 * screen returns here.
 */
package com.torvolix.buttandlegsworkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
    }

    public void difficultyActivity(View view) {
        startActivity(new Intent(this, DifficultyActivity.class));
    }

    public void restTimeActivity(View view) {
        startActivity(new Intent(this, ChangeRestTimeActivity.class));
    }

    public void reminderActivity(View view) {
        startActivity(new Intent(this, SetReminderActivity.class));
    }
}
