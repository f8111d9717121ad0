/*
 * Lists the exercises of ExerciseStartActivity.difficultyEasy through an anonymous ArrayAdapter.
 * Its getView takes the stock text row, sets the exercise name as the row's text, and puts the
 * exercise's animation at the row's left. The animation is looked up by its drawable name and
 * started as the row is built.
 */
package com.torvolix.buttandlegsworkout;

import android.app.ListActivity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvolix.data.Exercise;

/**
 * Lists the workout's exercises, each by its name beside its animation.
 */
public class ViewExercisesActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list always shows the easy set, whatever difficulty is stored in SavingData.
        setListAdapter(new ArrayAdapter<Exercise>(this, android.R.layout.simple_list_item_1,
                ExerciseStartActivity.difficultyEasy()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds. Setting the text
                // afterwards replaces the Exercise.toString text that the base adapter put in.
                TextView row = (TextView) super.getView(position, convertView, parent);
                Exercise exercise = getItem(position);
                row.setText(exercise.getExerciseName());
                // getIdentifier turns the stored name into a drawable resource id. The cast
                // requires that drawable to be an animation.
                AnimationDrawable animation = (AnimationDrawable) getDrawable(getResources().getIdentifier(
                        exercise.getExerciseLargeImagePath(), "drawable", getPackageName()));
                row.setCompoundDrawablesWithIntrinsicBounds(animation, null, null, null);
                animation.start();
                return row;
            }
        });
    }
}
