/*
 * Searches the stored dictionary by its Kurdish side. The word list is read once from the b11 key
 * of the savelaut preferences, where RefreshdataActivity writes it as a Gson JSON array of maps.
 * _search rebuilds the filtered lists on every edit of the query field. listmap and list stay
 * index-aligned, so a tapped row's position picks the matching map, whose En and Ku values go to
 * ListActivity.
 */
package com.my.dic.en.ku;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class Main2Activity extends AppCompatActivity {
	
	/**
	 * Full word list as decoded from b11; stays empty when nothing is stored yet, and then every
	 * search shows no rows.
	 */
	private ArrayList<HashMap<String, Object>> words = new ArrayList<>();
	/**
	 * Maps behind the rows currently shown, in the same order as list, so a row position indexes
	 * it directly.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	
	private EditText edittext1;
	private ListView listview1;
	
	private SharedPreferences savelaut;
	/**
	 * One Intent reused for every tap; setClass and putExtra overwrite the previous values before
	 * each start.
	 */
	private Intent peredi = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main2);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		edittext1 = (EditText) findViewById(R.id.edittext1);
		listview1 = (ListView) findViewById(R.id.listview1);
		savelaut = getSharedPreferences("savelaut", Activity.MODE_PRIVATE);
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				// Every keystroke reruns the whole filter, so clearing the field shows all words
				// again.
				_search(_param1.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				peredi.setClass(getApplicationContext(), ListActivity.class);
				// The position indexes listmap, which holds exactly the rows the adapter was built
				// from.
				peredi.putExtra("1en", listmap.get(_param3).get("En").toString());
				peredi.putExtra("2ku", listmap.get(_param3).get("Ku").toString());
				startActivity(peredi);
			}
		});
	}
	
	private void initializeLogic() {
		if (!savelaut.getString("b11", "").equals("")) {
			words = new Gson().fromJson(savelaut.getString("b11", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		// An empty query matches every word, since every string contains "", so the list starts
		// complete.
		_search("");
	}
	
	/**
	 * Keeps the stored words whose Kurdish text contains the query, ignoring case.
	 */
	private void _search(final String _query) {
		// Starts from new lists on every call, so rows from an earlier query never remain.
		listmap = new ArrayList<>();
		list = new ArrayList<>();
		for (HashMap<String, Object> _word : words) {
			// Both sides are lower-cased, so case is ignored; only Ku is searched, so typing an
			// English word finds nothing unless it appears in a Ku value.
			if (_word.get("Ku").toString().toLowerCase().contains(_query.toLowerCase())) {
				listmap.add(_word);
				// Rows read the Kurdish word first, then " - " and the English word.
				list.add(_word.get("Ku").toString().concat(" - ").concat(_word.get("En").toString()));
			}
		}
		listview1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, list));
	}
}
