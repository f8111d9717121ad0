/*
 * Exercises the three settings screens and checks that what each one saves is what the rest of the
 * app reads. Some screens are reached by clicking from the main menu, others are built directly
 * after startApp. startApp must come first either way, because SavingData needs the activity that
 * MainActivity.onCreate stores.
 */
package com.torvolix.buttandlegsworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvolix.data.SavingData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTest {

    private static SettingsActivity openSettings() {
        MainActivity main = startApp();
        main.findViewById(R.id.btnSettings).performClick();
        return next(main, SettingsActivity.class);
    }

    @Test
    public void settingsButtonsOpenTheirScreens() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btnDifficulty).performClick();
        next(settings, DifficultyActivity.class);
        settings.findViewById(R.id.btnRestTime).performClick();
        next(settings, ChangeRestTimeActivity.class);
        settings.findViewById(R.id.btnReminder).performClick();
        next(settings, SetReminderActivity.class);
    }

    @Test
    public void chosenDifficultyIsSavedAndCheckedNextTime() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btnDifficulty).performClick();
        DifficultyActivity difficulty = next(settings, DifficultyActivity.class);
        RadioGroup group = difficulty.findViewById(R.id.radioGroupDifficulty);
        // With nothing saved yet, the easy button is checked, because that is getDifficulty's
        // default.
        assertEquals(R.id.radio_easy, group.getCheckedRadioButtonId());

        group.check(R.id.radio_medium);
        difficulty.saveDifficulty(null);
        assertTrue(difficulty.isFinishing());

        // A second, newly built screen reads the saved id back from the preferences.
        DifficultyActivity again = Robolectric.buildActivity(DifficultyActivity.class).setup().get();
        assertEquals(R.id.radio_medium, ((RadioGroup) again.findViewById(R.id.radioGroupDifficulty)).getCheckedRadioButtonId());
    }

    @Test
    public void restTimeSetWithPlusAndMinusIsWhatTheWorkoutUses() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btnRestTime).performClick();
        ChangeRestTimeActivity restTime = next(settings, ChangeRestTimeActivity.class);
        EditText field = restTime.findViewById(R.id.editTextNumber);
        // 30 is the rest time getRestTime returns until one is saved.
        assertEquals("30", field.getText().toString());

        restTime.findViewById(R.id.buttonPlus).performClick();
        restTime.findViewById(R.id.buttonPlus).performClick();
        // 30 plus one, plus one, minus one leaves 31, which is saved.
        restTime.findViewById(R.id.buttonMinus).performClick();
        restTime.saveRestTime(null);
        assertTrue(restTime.isFinishing());

        // The workout is built directly, with no intent. Its first Done starts the rest at the
        // stored 31 seconds, which shows that the workout reads the saved value.
        ExerciseStartActivity workout = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
        workout.findViewById(R.id.btnDone).performClick();
        assertEquals("31", ((TextView) workout.findViewById(R.id.textViewCounter)).getText().toString());
    }

    @Test
    public void restTimeStaysWithin0To99AndAnEmptyFieldIsNotSaved() {
        // The rest-time screen is built directly, but SavingData still needs MainActivity started
        // for its preferences.
        startApp();
        ChangeRestTimeActivity restTime = Robolectric.buildActivity(ChangeRestTimeActivity.class).setup().get();
        EditText field = restTime.findViewById(R.id.editTextNumber);

        // Plus at 99 and Minus at 0 leave the value unchanged, so the buttons keep it within 0 to
        // 99.
        field.setText("99");
        restTime.findViewById(R.id.buttonPlus).performClick();
        assertEquals("99", field.getText().toString());
        field.setText("0");
        restTime.findViewById(R.id.buttonMinus).performClick();
        assertEquals("0", field.getText().toString());

        field.setText("15");
        // Typing a 0 after 15 would give 150, which is over 99, so the field refuses that edit and
        // keeps 15.
        field.append("0");
        assertEquals("15", field.getText().toString());
        field.setText("");
        // Plus on an empty field counts from 0 and gives 1.
        restTime.findViewById(R.id.buttonPlus).performClick();
        assertEquals("1", field.getText().toString());

        field.setText("");
        // Saving an empty field puts 0 into the field but neither stores anything nor closes the
        // screen, so the stored rest stays at the default 30.
        restTime.saveRestTime(null);
        assertEquals("0", field.getText().toString());
        assertFalse(restTime.isFinishing());
        assertEquals(30, SavingData.getRestTime());
    }
}
