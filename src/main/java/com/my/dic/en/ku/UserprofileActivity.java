/*
 * Edits a small local profile kept in the my_account_data preferences under myaccount, mylocation,
 * myjob and sex. initializeLogic fills the fields from the stored values when the screen opens,
 * and the button writes all four back in one commit, so a later visit shows the saved values.
 */
package com.my.dic.en.ku;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

public class UserprofileActivity extends AppCompatActivity {
	
	private EditText edittext1;
	private EditText edittext2;
	private EditText edittext3;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	private Button button1;
	
	private SharedPreferences account;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.userprofile);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		edittext1 = (EditText) findViewById(R.id.edittext1);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		edittext3 = (EditText) findViewById(R.id.edittext3);
		radiobutton1 = (RadioButton) findViewById(R.id.radiobutton1);
		radiobutton2 = (RadioButton) findViewById(R.id.radiobutton2);
		button1 = (Button) findViewById(R.id.button1);
		account = getSharedPreferences("my_account_data", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only radiobutton1 is tested: when it is checked, sex is female, otherwise male,
				// so saving with neither button chosen still stores male.
				account.edit().putString("myaccount", edittext1.getText().toString()).putString("mylocation", edittext2.getText().toString()).putString("myjob", edittext3.getText().toString()).putString("sex", radiobutton1.isChecked() ? "female" : "male").commit();
				SketchwareUtil.showMessage(getApplicationContext(), "Saved");
			}
		});
	}
	
	private void initializeLogic() {
		// Missing keys default to empty text, so a first visit shows blank fields.
		edittext1.setText(account.getString("myaccount", ""));
		edittext2.setText(account.getString("mylocation", ""));
		edittext3.setText(account.getString("myjob", ""));
		// A value other than female or male, such as the empty default, leaves both buttons
		// unchecked.
		radiobutton1.setChecked(account.getString("sex", "").equals("female"));
		radiobutton2.setChecked(account.getString("sex", "").equals("male"));
	}
}
