/*
 * Starts MainActivity on an empty databases folder and checks two things: that it copies the
 * bundled database, and where each menu button leads. The exercise list is checked by asking its
 * adapter for rows directly, as a ListView would.
 */
package com.torvolix.buttandlegsworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;

public class MainActivityTest extends AppTest {

    @Test
    public void mainMenuCopiesTheDatabaseAndEachButtonOpensItsScreen() {
        // The copy checked next must be made by this start, not left over; AppTest's cleanup
        // ensures the folder is gone.
        assertTrue(!DATABASES.exists());
        MainActivity main = startApp();
        // Equal byte lengths against the asset show that the whole file was copied.
        assertEquals(new File("src/main/assets/exercisedatedb").length(), new File(DATABASES, "ExerciseDateDB").length());

        int[] buttons = { R.id.btnStart, R.id.btnExercise, R.id.btnCalendar, R.id.btnSettings };
        Class<?>[] screens = { ExerciseStartActivity.class, ViewExercisesActivity.class, CalendarView.class, SettingsActivity.class };
        // buttons and screens pair up by index, so both arrays must keep the same order.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.btnApps).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(main.getString(R.string.play_more_apps), store.getDataString());
        // Each getNextStartedActivity call takes the oldest started intent off the queue. null
        // here shows that no click started anything beyond the intents already checked.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void exerciseListShowsTheTenExercisesWithTheirAnimations() {
        MainActivity main = startApp();
        main.findViewById(R.id.btnExercise).performClick();
        ViewExercisesActivity list = next(main, ViewExercisesActivity.class);

        ListAdapter adapter = list.getListView().getAdapter();
        assertEquals(10, adapter.getCount());
        // A null convertView makes the adapter build a fresh row. Index 0 of getCompoundDrawables
        // is the left drawable.
        TextView first = (TextView) adapter.getView(0, null, list.getListView());
        assertEquals("Left Step Up - Knee Raise", first.getText().toString());
        assertTrue(first.getCompoundDrawables()[0] instanceof AnimationDrawable);
        assertEquals("Bulgarian Split Squats left", ((TextView) adapter.getView(9, null, list.getListView())).getText().toString());
    }
}
