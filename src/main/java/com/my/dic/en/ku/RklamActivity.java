/*
 * Inflates the rklam layout and wires button1 to finish, which returns to whatever screen started
 * it. The screen keeps no state and runs no logic after setup.
 */
package com.my.dic.en.ku;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the ad screen: ads are a service that is not rebuilt here, so it shows a plain
 * text and a button that closes it.
 */
public class RklamActivity extends AppCompatActivity {
	
	private Button button1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.rklam);
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		button1 = (Button) findViewById(R.id.button1);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
}
