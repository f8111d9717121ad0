package com.torvolix.data;

/**
 * One exercise of a workout: its name, the name of its animation drawable and how many times it
 * is performed.
 */
public class Exercise {
    private String exerciseName;
    private String exerciseLargeImagePath;
    private int exerciseLength;

    public Exercise(String exerciseName, String exerciseLargeImagePath, int exerciseLength) {
        this.exerciseName = exerciseName;
        this.exerciseLargeImagePath = exerciseLargeImagePath;
        this.exerciseLength = exerciseLength;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getExerciseLargeImagePath() {
        return exerciseLargeImagePath;
    }

    public int getExerciseLength() {
        return exerciseLength;
    }
}
