/*
 * Shows the stored difficulty as a checked radio button and saves the user's new choice. The
 * stored value is the radio button's resource id, which the workout screen later maps to an
 * exercise set.
 */
package com.torvolix.buttandlegsworkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.torvolix.data.SavingData;

public class DifficultyActivity extends Activity {
	private RadioGroup radioGroupDifficulty;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.difficulty);
        
        radioGroupDifficulty = (RadioGroup) findViewById(R.id.radioGroupDifficulty);
        
        //load difficulty level
        int difficultyLevel = SavingData.getDifficulty();
        radioGroupDifficulty.check(difficultyLevel);
	}
    
    public void cancelDifficulty(View view) {
		finish();
	}

	public void saveDifficulty(View view) {
		// getCheckedRadioButtonId returns -1 when nothing is checked. In that case none of the
		// three checks match, nothing is stored, and the screen still closes.
		int difficultyID = radioGroupDifficulty.getCheckedRadioButtonId();
		
		//save difficulty selection
		if (difficultyID == R.id.radio_easy) {
			SavingData.setDifficulty(R.id.radio_easy);
		}
		if (difficultyID == R.id.radio_medium) {
			SavingData.setDifficulty(R.id.radio_medium);
		}
		if (difficultyID == R.id.radio_hard) {
			SavingData.setDifficulty(R.id.radio_hard);
		}
		
		finish();
	}

}
