/*
 * Main menu: it styles the buttons with a bundled font and loads a banner ad, and each button
 * handler opens another screen or the store page for more apps. On first launch it also copies a
 * bundled database from the assets into the app's databases directory. It stores itself in the
 * static field SavingData.mainActivity.
 */
package com.torvolix.buttandlegsworkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torvolix.data.SavingData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {
	
	private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        Button btnExercise = (Button) findViewById(R.id.btnExercise);
        Button btnSettings = (Button) findViewById(R.id.btnSettings);
        Button btnApps = (Button) findViewById(R.id.btnApps);
        Button btnCalendar = (Button) findViewById(R.id.btnCalendar);
        Button btnStart = (Button) findViewById(R.id.btnStart);
          
        // Loads the font file from the app's assets; the same Typeface is applied to all five
        // buttons.
        Typeface myfont = Typeface.createFromAsset(this.getAssets(), "big_noodle_titling.ttf");
        btnExercise.setTypeface(myfont);
        btnSettings.setTypeface(myfont);
        btnApps.setTypeface(myfont);
        btnCalendar.setTypeface(myfont);
        btnStart.setTypeface(myfont);
        
        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) this.findViewById(R.id.adViewad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //pass main activity
        SavingData.mainActivity = this;

        //copy database file to phone
        String DB_PATH = "/data/data/" + getPackageName() + "/databases";

        // The copy runs only when the databases directory does not yet exist, so an existing
        // database file is not overwritten on later launches.
        File dirFile = new File(DB_PATH);
        if(!dirFile.exists())
        {
            dirFile.mkdirs();
            try{
                dirFile.createNewFile();
                // Copies the asset exercisedatedb to ExerciseDateDB. An IOException from opening
                // or copying is printed, and startup carries on.
                CopyDB(getBaseContext().getAssets().open("exercisedatedb"),
                        new FileOutputStream(DB_PATH + "/ExerciseDateDB"));
            } catch(IOException ioe){
                ioe.printStackTrace();
            }
        }

    }

    public void viewExercisesActivity(View view) 
    {
    	Intent viewExercises = new Intent(this, ViewExercisesActivity.class);
    	startActivity(viewExercises);
    }
    
    public void settingsActivity(View view) 
    {
        Intent viewSettings = new Intent(this, SettingsActivity.class);
    	startActivity(viewSettings);
    }
    
    public void calendarActivity(View view) 
    {
        Intent calendarView = new Intent(this, CalendarView.class);
    	startActivity(calendarView);
    }
    
    public void startTrainingActivity(View view) 
    {
        Intent exerciseStart = new Intent(this, ExerciseStartActivity.class);
        startActivity(exerciseStart);
    }

    public void appsActivity(View view)
    {
        // Opens the URL held in the play_more_apps string resource with an app that handles
        // ACTION_VIEW for it.
        Intent apps = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps)));
        startActivity(apps);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException{
    //copy 1K bytes at a time
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
        // actually read, so a final partial block of 300 bytes is written as 300, not 1024.
        while ((length = inputStream.read(buffer)) > 0){
            outputStream.write(buffer, 0, length);
        }
        // Both streams are closed here, so callers pass streams they no longer need.
        inputStream.close();
        outputStream.close();
    }
    
}
