/*
 * Lets the user set the rest period between exercises, in whole seconds from 0 to 99, by typing or
 * with plus and minus buttons, and stores it through SavingData on save. onCreate fills the field
 * from the stored value. The buttons and saveRestTime both read the field text, so the field is
 * the only working copy of the value.
 */
package com.torvolix.buttandlegsworkout;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torvolix.data.InputFilterMinMax;
import com.torvolix.data.SavingData;

public class ChangeRestTimeActivity extends Activity implements View.OnClickListener{
	private ImageButton    btnPlus, btnMinus;
	private EditText  editTextNumber;

	/**
	 * Upper and lower bounds. They are passed as text to the input filter, and the buttons use
	 * them to stop stepping at 99 and at 0.
	 */
	private int timeEnd = 99; //in seconds
	private int timeStart = 0;  //in seconds
	private int currentTime = 30; //in seconds

	public void cancelRestTime(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_time);
		
		btnPlus        = (ImageButton) findViewById(R.id.buttonPlus);
		btnMinus       = (ImageButton) findViewById(R.id.buttonMinus);
		editTextNumber = (EditText)    findViewById(R.id.editTextNumber);
		editTextNumber.setFilters(new InputFilter[]{ new InputFilterMinMax(String.valueOf(timeStart), String.valueOf(timeEnd)) });

		currentTime = SavingData.getRestTime();
		editTextNumber.setText(String.valueOf(currentTime));

		btnPlus.setOnClickListener(this);
		btnMinus.setOnClickListener(this);
	}
	public void onClick(View v) {      
		// An empty field counts as timeStart, as it does when saved.
		String text = String.valueOf(editTextNumber.getText());
		int current = text.equals("") ? timeStart : Integer.parseInt(text);
		if (v == btnPlus ) {
			// Plus stops at timeEnd, so a field showing 99 stays at 99.
			if (current < timeEnd) {
				current++;
				editTextNumber.setText(String.valueOf(current));
			}
		}
		if (v == btnMinus ) {
			if (current > timeStart) {
				current--;
				editTextNumber.setText(String.valueOf(current));
			}
		} 
	}

	public void saveRestTime(View view) {
		String value = String.valueOf(editTextNumber.getText());
		// An empty field is not saved: it is set to "0" and the screen stays open, so a second tap
		// stores 0.
		if (value.equals("")) {
			//set it to set min value
			editTextNumber.setText(String.valueOf(timeStart));
		}
		else {
			int timeValue = Integer.parseInt(value);
			SavingData.setRestTime(timeValue);
			finish();
		}
	}


}
