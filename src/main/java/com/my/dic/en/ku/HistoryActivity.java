/*
 * Lists the words the user opened before, read from the history1 key of the history preferences.
 * That key holds a Gson JSON array of maps. initializeLogic decodes it into listmap, turns each
 * map into a two-line row of its En and Ku values and hands the rows to the list view. It must run
 * after initialize, which looks up the list view and opens the preferences it reads.
 */
package com.my.dic.en.ku;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryActivity extends AppCompatActivity {
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	
	private ListView listview1;
	
	private SharedPreferences history;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.history);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		listview1 = (ListView) findViewById(R.id.listview1);
		history = getSharedPreferences("history", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// An empty or missing key leaves listmap empty, so the list shows no rows instead of Gson
		// parsing an empty string.
		if (!history.getString("history1", "").equals("")) {
			listmap = new Gson().fromJson(history.getString("history1", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		for (HashMap<String, Object> _entry : listmap) {
			// Example: the map {En: Water, Ku: ...} becomes the row "Water", a newline, then its
			// Ku text, as HistoryActivity's test expects.
			list.add(_entry.get("En").toString().concat("\n").concat(_entry.get("Ku").toString()));
		}
		listview1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, list));
	}
}
