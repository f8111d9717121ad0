/*
 * Drives ExerciseStartActivity the way a user reaches it, through MainActivity's start button, and
 * steps it with Done and Skip clicks. wait advances the main looper's clock, which runs the rest
 * countdown. Settings are written through SavingData only after startApp, because SavingData reads
 * the preferences of the activity that MainActivity.onCreate stores.
 */
package com.torvolix.buttandlegsworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvolix.data.Exercise;
import com.torvolix.data.SavingData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

public class ExerciseStartActivityTest extends AppTest {

    private static ExerciseStartActivity startWorkout() {
        MainActivity main = startApp();
        main.findViewById(R.id.btnStart).performClick();
        // next checks that the click started ExerciseStartActivity and builds that screen from the
        // very intent the click produced.
        return next(main, ExerciseStartActivity.class);
    }

    private static String text(ExerciseStartActivity workout, int id) {
        return ((TextView) workout.findViewById(id)).getText().toString();
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void workoutRunsTenExercisesOfTheStoredDifficultyToTheFinishScreen() {
        // Without this first start, SavingData has no activity to read and write preferences
        // through. The workout started below then reads the value saved here.
        startApp();
        SavingData.setDifficulty(R.id.radio_hard);
        ExerciseStartActivity workout = startWorkout();

        Set<String> names = new HashSet<String>();
        int total = 0;
        // Each details line reads as "Perform 12 X", so split(" ")[1] is the count, 12. The ten
        // counts are summed and the names gathered to show that no exercise repeats.
        for (int i = 0; i < 10; i++) {
            String name = text(workout, R.id.txtExerciseName);
            names.add(name);
            String details = text(workout, R.id.txtExerciseDetails);
            assertTrue(details, details.startsWith("Perform ") && details.endsWith(" " + name));
            total += Integer.parseInt(details.split(" ")[1]);

            workout.findViewById(R.id.btnDone).performClick();
            // After the tenth Done there is no rest; the workout goes to the finish screen
            // instead.
            if (i < 9) {
                assertEquals("Rest Time", text(workout, R.id.txtExerciseName));
                // 30 seconds is the default rest, because this test stores only the difficulty.
                wait(30000);
            }
        }
        assertEquals(10, names.size());
        assertEquals(590, total); // the hard level's counts
        assertEquals(100, ((ProgressBar) workout.findViewById(R.id.progressBar)).getProgress());
        next(workout, FinishExerciseActivity.class);
    }

    @Test
    public void restOfZeroGoesStraightToTheNextExercise() {
        startApp();
        SavingData.setRestTime(0);
        ExerciseStartActivity workout = startWorkout();
        String first = text(workout, R.id.txtExerciseName);

        workout.findViewById(R.id.btnDone).performClick();
        assertNotEquals(first, text(workout, R.id.txtExerciseName));
        assertNotEquals("Rest Time", text(workout, R.id.txtExerciseName));
        // The bar reads 10 after one of ten exercises, just as it reads 100 after all ten.
        assertEquals(10, ((ProgressBar) workout.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void restCountsDownTheStoredSecondsAndSkipMovesOnOnce() {
        startApp();
        SavingData.setRestTime(5);
        ExerciseStartActivity workout = startWorkout();

        workout.findViewById(R.id.btnDone).performClick();
        assertEquals("5", text(workout, R.id.textViewCounter));
        // The waits fall between whole seconds. At 2.6 s the counter has gone from 5 to 3; at 4.9
        // s the rest is still showing; at 5.1 s the next exercise has appeared.
        wait(2600);
        assertEquals("3", text(workout, R.id.textViewCounter));
        wait(2300);
        assertEquals("Rest Time", text(workout, R.id.txtExerciseName));
        wait(200);
        String second = text(workout, R.id.txtExerciseName);
        assertNotEquals("Rest Time", second);

        workout.findViewById(R.id.btnDone).performClick();
        // Skip during the rest moves on at once. The 10-second wait then shows the cancelled
        // countdown does not advance the workout a second time.
        workout.findViewById(R.id.btnSkip).performClick();
        String third = text(workout, R.id.txtExerciseName);
        assertNotEquals("Rest Time", third);
        assertNotEquals(second, third);
        wait(10000);
        assertEquals(third, text(workout, R.id.txtExerciseName));
    }

    @Test
    public void backThenYesStopsTheRestAndClosesTheWorkout() {
        ExerciseStartActivity workout = startWorkout();
        workout.findViewById(R.id.btnDone).performClick();

        workout.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A full minute is longer than the 30-second default rest, yet the name stays on Rest
        // Time. This shows that the countdown stopped along with the screen.
        wait(60000);
        assertTrue(workout.isFinishing());
        assertEquals("Rest Time", text(workout, R.id.txtExerciseName));
    }

    @Test
    public void fitnessExerciseGivesEachExerciseOncePerRoundThenWraps() {
        Exercise[] exercises = ExerciseStartActivity.difficultyEasy();
        // order gets a copy, so whatever randomize does to its array leaves exercises intact for
        // the comparison below.
        FitnessExercise order = new FitnessExercise(exercises.clone());
        order.randomize();

        Set<Exercise> round = new HashSet<Exercise>();
        Exercise first = order.nextExercise();
        round.add(first);
        for (int i = 1; i < exercises.length; i++)
            round.add(order.nextExercise());
        assertEquals(new HashSet<Exercise>(java.util.Arrays.asList(exercises)), round);
        // After one full round, nextExercise starts over with the very same first instance.
        assertSame(first, order.nextExercise());
    }
}
