/*
 * Shows one word pair passed in by the starting intent: the 1en extra goes to the first text view
 * and the 2ku extra to the second. Main2Activity's item click sends exactly these two extras.
 */
package com.my.dic.en.ku;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ListActivity extends AppCompatActivity {
	
	private TextView textview1;
	private TextView textview2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.list);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
	}
	
	private void initializeLogic() {
		textview1.setText(getIntent().getStringExtra("1en"));
		textview2.setText(getIntent().getStringExtra("2ku"));
	}
}
