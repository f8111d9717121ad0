/*
 * Runs a workout session: it picks the exercises for the stored difficulty, shuffles them, and
 * alternates between an exercise screen and a rest countdown until all have been done. onCreate
 * loads the ads and the finish sound, then calls initExercise. Each tap on Done moves to rest, and
 * the rest ends through the timer's onFinish or the Skip button, both of which call nextExercise.
 * exerciseNbr counts the exercises shown so far and is compared with maxExercises to choose
 * between resting and opening the finish screen. displayExercise and displayRestTime switch view
 * visibility between the two modes.
 */
package com.torvolix.buttandlegsworkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.torvolix.data.Exercise;
import com.torvolix.data.SavingData;

public class ExerciseStartActivity extends Activity {
    /**
     * Tick interval in milliseconds, so the rest counter refreshes twice a second.
     */
    private static final long interval = 500;
    /**
     * Rest length in milliseconds; startingTimer replaces it with the stored rest time before each
     * countdown.
     */
    private long startTime = 30000; // 30 seconds
    /**
     * The current countdown, which skipRestTime and the exit dialog cancel through this field.
     * Being static, it is shared by all instances of this activity.
     */
    private static CountDownTimer countDownTimer = null;
    private TextView txtRestTime, txtExerciseName, txtExerciseDetails;
    private ImageView imageview;
    private ProgressBar mProgress;
    private AnimationDrawable exerciseAnimation;
    private Button btnDone, btnSkip;
    private FitnessExercise myExercises;
    private int exerciseNbr, maxExercises;
    private Exercise currentExercise;

    private AdView mAdView;
    private InterstitialAd mInterstitial;

    /**
     * True between onPause and onResume. The countdown keeps running while paused, but its finish
     * sound is muted.
     */
    private boolean paused = false;

    private SoundPool sp;
    /**
     * Sound id returned by SoundPool.load; while it is 0 the finish sound is skipped.
     */
    private int finishSound = 0;

    public class MyCountDownTimer extends CountDownTimer
    {
        public MyCountDownTimer(long startTime, long interval)
        {
            super(startTime, interval);
        }

        @Override
        public void onFinish()
        {
            // When the rest ends, the finish sound plays only if it loaded and the activity is in
            // the foreground; then the next exercise is shown.
            if (txtRestTime != null)
            {
                if (finishSound != 0 && paused == false)
                    sp.play(finishSound, 1, 1, 0, 0, 1);

                nextExercise();
            }
        }
        @Override
        public void onTick(long millisUntilFinished)
        {
            if (txtRestTime != null)
                txtRestTime.setText("" + ((millisUntilFinished+1000)/1000));
        }

    }

    /**
     * The three difficulty sets list the same names and images in the same order and differ only
     * in the count passed as the third argument (for example, Squats: 20, 40, 90). Each call
     * builds a new array, so shuffling it does not affect later sessions.
     */
    static Exercise[] difficultyEasy()
    {
        Exercise [] exercises;
        exercises = new Exercise[10];
        exercises[0] = new Exercise("Left Step Up - Knee Raise", "alternateheels", 20);
        exercises[1] = new Exercise("Squats", "crunch_leg_up", 20);
        exercises[2] = new Exercise("Step Up - Knee Raise", "crunch", 20);
        exercises[3] = new Exercise("Bulgarian Split Squats", "crunch_cycle", 10);
        exercises[4] = new Exercise("Donkey Kicks", "armreaching", 20);
        exercises[5] = new Exercise("Left Donkey Kicks", "flutterkicks", 40);
        exercises[6] = new Exercise("Slide Leg Right", "legraises", 10);
        exercises[7] = new Exercise("Slide Leg Left", "plank", 20);
        exercises[8] = new Exercise("Chair Tricep Dips", "vcrunches", 10);
        exercises[9] = new Exercise("Bulgarian Split Squats left", "verticalcrunches", 10);

        return exercises;
    }

    private Exercise[] difficultyMedium()
    {
        Exercise [] exercises;
        exercises = new Exercise[10];
        exercises[0] = new Exercise("Left Step Up - Knee Raise", "alternateheels", 30);
        exercises[1] = new Exercise("Squats", "crunch_leg_up", 40);
        exercises[2] = new Exercise("Step Up - Knee Raise", "crunch", 30);
        exercises[3] = new Exercise("Bulgarian Split Squats", "crunch_cycle", 20);
        exercises[4] = new Exercise("Donkey Kicks", "armreaching", 40);
        exercises[5] = new Exercise("Left Donkey Kicks", "flutterkicks", 60);
        exercises[6] = new Exercise("Slide Leg Right", "legraises", 20);
        exercises[7] = new Exercise("Slide Leg Left", "plank", 30);
        exercises[8] = new Exercise("Chair Tricep Dips", "vcrunches", 20);
        exercises[9] = new Exercise("Bulgarian Split Squats left", "verticalcrunches", 20);      
        
        return exercises;
    }
    
    private Exercise[] difficultyHard()
    {
        Exercise [] exercises;
        exercises = new Exercise[10];
        exercises[0] = new Exercise("Left Step Up - Knee Raise", "alternateheels", 60);
        exercises[1] = new Exercise("Squats", "crunch_leg_up", 90);
        exercises[2] = new Exercise("Step Up - Knee Raise", "crunch", 60);
        exercises[3] = new Exercise("Bulgarian Split Squats", "crunch_cycle", 40);
        exercises[4] = new Exercise("Donkey Kicks", "armreaching", 60);
        exercises[5] = new Exercise("Left Donkey Kicks", "flutterkicks", 120);
        exercises[6] = new Exercise("Slide Leg Right", "legraises", 40);
        exercises[7] = new Exercise("Slide Leg Left", "plank", 40);
        exercises[8] = new Exercise("Chair Tricep Dips", "vcrunches", 40);
        exercises[9] = new Exercise("Bulgarian Split Squats left", "verticalcrunches", 40);      
        

        return exercises;
    }

    /**
     * Must run before any rest ends, because onFinish plays finishSound through sp.
     */
    private void loadSounds() {
        createSoundPoolWithConstructor();
        finishSound = sp.load(this, R.raw.finish, 1);
    }

    private Exercise[] loadExercises(int difficultyLevel)
    {
        Exercise [] exercises;

        // Switches on the radio button ids saved by the difficulty screen; any other value falls
        // back to the easy set.
        switch(difficultyLevel) {
            case R.id.radio_easy:
                exercises = difficultyEasy();
                break;
            case R.id.radio_medium:
                exercises = difficultyMedium();
                break;
            case R.id.radio_hard:
                exercises = difficultyHard();
                break;
            default:
                exercises = difficultyEasy();
                break;
        }

        return exercises;
    }

    /**
     * Resets the counter, builds and shuffles the exercise list, and shows the first exercise,
     * which sets exerciseNbr to 1.
     */
    private void initExercise() {
        exerciseNbr = 0;
        Exercise [] exercises = loadExercises(SavingData.getDifficulty());

        //check if null
        if (exercises == null) //if null then load easy
            exercises = difficultyEasy();

        myExercises = new FitnessExercise(exercises);

        myExercises.randomize();

        // This is ten for every set built here; done compares exerciseNbr with it.
        maxExercises = myExercises.nbrOfExercises();

        nextExercise();
    }

    private void nextExercise() {
        // FitnessExercise wraps to the first exercise after the last one, but done ends the
        // session once exerciseNbr reaches maxExercises, so no exercise repeats.
        currentExercise = myExercises.nextExercise();

        displayExercise();

        // Incremented after display, so it equals the number of exercises shown so far, including
        // the current one.
        exerciseNbr++;
    }

    private void displayExercise() {
        String exerciseName = currentExercise.getExerciseName();
        String exerciseLargeImage = currentExercise.getExerciseLargeImagePath();
        int exerciseLength = currentExercise.getExerciseLength();

        imageview.setVisibility(View.VISIBLE);
        txtRestTime.setVisibility(View.GONE);
        txtExerciseDetails.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.VISIBLE);
        btnSkip.setVisibility(View.GONE);
        
        txtExerciseName.setText(exerciseName);
        txtExerciseDetails.setText("Perform " + exerciseLength + " " + exerciseName);
        // The image name is resolved to a drawable resource id at run time. The drawable is then
        // cast to AnimationDrawable, so each named drawable must be a frame animation.
        imageview.setImageResource(getResources().getIdentifier(exerciseLargeImage, "drawable", getPackageName()));
        exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
        exerciseAnimation.start();
    }

    private void startingTimer() {
        int restTime = SavingData.getRestTime();
        if (restTime  != 0)
        {
            // For example, a stored 30 becomes 30,000 ms.
            startTime = restTime * 1000; //convert to milliseconds
            initTimer();
        }
        //if the value is zero then we have no rest
        if (restTime == 0)
        {
            // With zero rest, no countdown is created and the next exercise appears at once.
            startTime = 0; //start time set to zero
            nextExercise();
        }
    }

    private void initTimer() {
        countDownTimer = new MyCountDownTimer(startTime, interval);

        if (txtRestTime !=null)
        {
            // Shows the whole seconds before the countdown starts, for example 30 for 30,000 ms.
            txtRestTime.setText(""+ (startTime /1000));
        }

        countDownTimer.start();

    }
    
    /**
     * Switches the screen to rest mode, showing the counter and Skip in place of the image and
     * Done, then starts the countdown.
     */
    private void displayRestTime() {
        imageview.setVisibility(View.GONE);
        txtRestTime.setVisibility(View.VISIBLE);
        txtExerciseDetails.setVisibility(View.GONE);
        btnDone.setVisibility(View.GONE);
        btnSkip.setVisibility(View.VISIBLE);
        txtExerciseName.setText("Rest Time");
        //start rest time
        startingTimer();
    }

    /**
     * Opens the finish screen and shows the interstitial only if it has finished loading; an ad
     * still loading is not shown.
     */
    private void finishedExerciseActivity() {
        Intent finish =  new Intent(this, FinishExerciseActivity.class);
        startActivity(finish);

        //play ad
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_start);

        imageview = (ImageView) findViewById(R.id.imageView);
        txtRestTime = (TextView) findViewById(R.id.textViewCounter);
        txtExerciseName = (TextView) findViewById(R.id.txtExerciseName);
        txtExerciseDetails = (TextView) findViewById(R.id.txtExerciseDetails);
        
        btnDone = (Button)findViewById(R.id.btnDone);
        btnSkip = (Button)findViewById(R.id.btnSkip);

        mProgress = (ProgressBar)findViewById(R.id.progressBar);
        
        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) this.findViewById(R.id.adViewad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Create the interstitial.
        mInterstitial = new InterstitialAd(this);
        // The ad unit id comes from a string resource. Loading starts here so the ad can be ready
        // by the end of the session or on exit.
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));

        // Create ad request.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        mInterstitial.loadAd(interstitialAdRequest);

        loadSounds();

        initExercise();
    }
    
    public void done(View view) {
        // While exercises remain, Done leads to a rest; after the last one, when exerciseNbr
        // equals maxExercises, it opens the finish screen instead.
        if(exerciseNbr < maxExercises)
        {
        	// Progress rises by 10 per completed exercise: after the third it is set to 30, after
        	// the tenth to 100.
        	mProgress.setProgress(exerciseNbr*10);
            displayRestTime();
        }
        else
        {
        	mProgress.setProgress(exerciseNbr*10);
            finishedExerciseActivity();
        }
    }

    public void skipRestTime(View view) {
        // Cancelling stops onFinish from also calling nextExercise, which would skip an exercise.
        countDownTimer.cancel();
        
        nextExercise();
    }
    
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelled before finishing so that a pending countdown cannot advance
                        // the exercise after the user leaves.
                        if (countDownTimer != null)
                            countDownTimer.cancel();

                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }

                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the sound pool; sp was created in onCreate through loadSounds.
        sp.release();
    }

    protected void createSoundPoolWithConstructor() {
        // Allows at most five sounds to play at once, on the notification audio stream.
        sp = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
    }
}
