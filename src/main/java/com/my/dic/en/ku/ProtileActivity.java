/*
 * Shows one user's name, taken from the colum extra, and the texts of that user's posts. It reads
 * the teilenuserfb node of the realtime database once. Each child that has a postext key and whose
 * usrnm equals the extra adds its postext to the list, and the adapter is set only after that read
 * completes. A cancelled read leaves the list view without an adapter.
 */
package com.my.dic.en.ku;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ProtileActivity extends AppCompatActivity {
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private ArrayList<String> list = new ArrayList<>();
	
	private TextView textview1;
	private ListView listview1;
	
	private DatabaseReference teilenfb = _firebase.getReference("teilenuserfb");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.protile);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		textview1 = (TextView) findViewById(R.id.textview1);
		listview1 = (ListView) findViewById(R.id.listview1);
	}
	
	/**
	 * Shows the poster's name and the text of each of that user's posts.
	 */
	private void initializeLogic() {
		textview1.setText(getIntent().getStringExtra("colum"));
		// A single read, not a live listener, so posts added while the screen is open appear only
		// when it is opened again.
		teilenfb.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				list = new ArrayList<>();
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				for (DataSnapshot _data : _dataSnapshot.getChildren()) {
					HashMap<String, Object> _map = _data.getValue(_ind);
					// String.valueOf turns a missing usrnm into the text null, so such a child
					// matches only an extra with that exact text and never a null extra.
					if (_map.containsKey("postext") && String.valueOf(_map.get("usrnm")).equals(getIntent().getStringExtra("colum"))) {
						// Children are added in the order the snapshot yields them, so the list
						// keeps the database's child order.
						list.add(_map.get("postext").toString());
					}
				}
				listview1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, list));
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
}
