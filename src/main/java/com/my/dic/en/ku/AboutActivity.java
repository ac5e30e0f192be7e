/*
 * Shows the about layout and nothing else; the activity keeps no state and runs no logic of its
 * own.
 */
package com.my.dic.en.ku;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.about);
	}
}
