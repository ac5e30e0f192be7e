/*
 * Downloads the whole words node of the realtime database and caches it on the device for the
 * other screens. initializeLogic asks for one value event. The callback collects every child as a
 * map, saves the list as Gson JSON under b11 in savelaut, shows how many were saved, then restarts
 * MainActivity in a cleared task and finishes itself. Main2Activity decodes the same key as a JSON
 * array of maps, so the saved format must stay that shape.
 */
package com.my.dic.en.ku;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class RefreshdataActivity extends AppCompatActivity {
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private SharedPreferences savelaut;
	private Intent main = new Intent();
	private DatabaseReference words = _firebase.getReference("words");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.refreshdata);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		savelaut = getSharedPreferences("savelaut", Activity.MODE_PRIVATE);
	}
	
	/**
	 * Reads the word list once, stores it as JSON in b11 and starts MainActivity anew, so that
	 * the stored list is shown.
	 */
	private void initializeLogic() {
		words.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				listmap = new ArrayList<>();
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				for (DataSnapshot _data : _dataSnapshot.getChildren()) {
					// Each child becomes one map of its own keys; the child keys themselves, such
					// as w1, are not kept.
					listmap.add(_data.getValue(_ind));
				}
				// commit writes synchronously, so b11 is on disk before MainActivity is started
				// and reads it.
				savelaut.edit().putString("b11", new Gson().toJson(listmap)).commit();
				// Example: a node with two children gives the toast "2 words saved", as the
				// first-start test expects.
				SketchwareUtil.showMessage(getApplicationContext(), String.valueOf(listmap.size()).concat(" words saved"));
				main.setClass(getApplicationContext(), MainActivity.class);
				// NEW_TASK with CLEAR_TASK drops every activity below, so the restarted
				// MainActivity is the only screen and loads the fresh list.
				main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(main);
				finish();
			}
			// A cancelled read does nothing: b11 keeps its old value and this screen stays open.
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
}
