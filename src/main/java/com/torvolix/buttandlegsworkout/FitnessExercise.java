/*
 * Holds an exercise list, shuffles it in place, and hands the exercises out one at a time in a
 * repeating cycle.
 */
package com.torvolix.buttandlegsworkout;

import com.torvolix.data.Exercise;

import java.util.Random;

public class FitnessExercise {
    private Exercise exercises[];
    /**
     * Starts at -1 so the first nextExercise returns element 0; after the last element it wraps
     * back to 0.
     */
    private int index = -1;
    private Random random = new Random();

    public FitnessExercise(Exercise [] exercise) {
       exercises = exercise; 
    }

    public int nbrOfExercises()
    {
        return exercises.length;
    }

    public Exercise nextExercise() {
        index++;

        if(index == exercises.length)
            index = 0;

        return exercises[index];
    }
    
    public void randomize() {
        // Arrange the components in random order   
        for (int i = exercises.length - 1; i > 0; i--)
        {
            // Fisher–Yates shuffle: j is drawn from 0..i, so every ordering is equally likely. The
            // caller's array is itself reordered.
            int j = random.nextInt(i + 1);

            Exercise temp = exercises[i];
            exercises[i] = exercises[j];
            exercises[j] = temp;
        }
    }

}
