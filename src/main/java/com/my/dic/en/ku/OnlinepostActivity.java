/*
 * Shows a live feed of short text posts stored under one Firebase Realtime Database node, and lets
 * the user write and publish a new one. A child listener fills listmap newest-first and rebuilds
 * the ListView adapter on every addition, reloads the whole node when a child is removed, and
 * trims the node to 100 entries. Publishing runs from a confirm dialog to a connectivity GET; on
 * success, a timer task 500 ms later builds the post map from the text box, the chosen colour and
 * saved account preferences, and writes it under a fresh push key. Each rendered row also records
 * one view for the current account through _position, and the child listener is detached in
 * onDestroy.
 */
package com.my.dic.en.ku;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class OnlinepostActivity extends AppCompatActivity {
	
	/**
	 * One shared timer thread; every scheduled publish task runs on it, so it must post back to
	 * the UI thread before touching views.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear36;
	private LinearLayout linear1;
	private LinearLayout linear41;
	private LinearLayout linear37;
	private LinearLayout linear40;
	private LinearLayout linear38;
	private TextView textview2;
	private LinearLayout linear58;
	private ImageView imageview12;
	private ImageView imageview11;
	private FloatingActionButton _fab;
	private ListView listview1;
	private LinearLayout linear42;
	private LinearLayout linear50;
	private LinearLayout linear43;
	private LinearLayout linear44;
	private Button button1;
	private LinearLayout linear55;
	private TextView textview5;
	private LinearLayout linear57;
	private EditText edittext1;
	private ProgressBar progressbar1;
	private LinearLayout li_red;
	private LinearLayout li_black;
	private LinearLayout li_blue;
	private LinearLayout li_green;
	private LinearLayout li_white;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Fields from here to the list declarations hold state shared by the listeners; several are
	 * only assigned and never read in this class.
	 */
	private HashMap<String, Object> mapv = new HashMap<>();
	private double n1 = 0;
	private String html_string = "";
	private double n = 0;
	private HashMap<String, Object> maprsp = new HashMap<>();
	private HashMap<String, Object> mapvid = new HashMap<>();
	private String text = "";
	private double big = 0;
	private String newhtmlce = "";
	private double n_vid_visible = 0;
	/**
	 * Palette state flag: 0 means the colour panel linear41 is hidden and the FAB shows, 1 means
	 * the panel is open and the FAB is hidden.
	 */
	private double visiblecolor = 0;
	/**
	 * Holds one of red, black, blue, green or white; it is written into the post as bg_color and
	 * read back by getView to pick the card background.
	 */
	private String bg_color_post = "";
	private String link_img_or_youtube = "";
	private String linkfromweb = "";
	private HashMap<String, Object> mapdirectpost = new HashMap<>();
	/**
	 * Text of the last published post. The connectivity response publishes only when the box
	 * differs from this, and onTextChanged clears it so any edit allows publishing again.
	 */
	private String postedit = "";
	private String imageUrl = "";
	/**
	 * Row index handed from getView to _position, which has no parameter and reads the index from
	 * here.
	 */
	private double numberforposition = 0;
	private HashMap<String, Object> viewsmap = new HashMap<>();
	private String push = "";
	private String internet = "";
	private String listdeletd = "";
	private String map_string_view = "";
	private String imgdownload_visible = "";
	private String c = "";
	private String b = "";
	
	/**
	 * Posts in display order, newest first, because onChildAdded inserts at index 0; the adapter
	 * and _position index into this same list.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> str = new ArrayList<>();
	/**
	 * Child keys in arrival order (appended at the end), so index 0 is the first key received;
	 * used to trim the node.
	 */
	private ArrayList<String> liststr = new ArrayList<>();
	private ArrayList<String> stringliked = new ArrayList<>();
	private ArrayList<String> list_string_view = new ArrayList<>();
	
	private RequestNetwork rq;
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private RequestNetwork request;
	private SharedPreferences sharefile;
	private SharedPreferences data;
	private RequestNetwork netheye;
	private AlertDialog.Builder d;
	
	private TimerTask t;
	/**
	 * Every read, write, trim and view update in this class goes through this single database
	 * node.
	 */
	private DatabaseReference teilenfb = _firebase.getReference("teilenuserfb");
	private ChildEventListener _teilenfb_child_listener;
	private Calendar is = Calendar.getInstance();
	private Intent prof = new Intent();
	private Intent intent = new Intent();
	private Intent img = new Intent();
	private Intent about = new Intent();
	private RequestNetwork.RequestListener _rq_request_listener;
	private RequestNetwork.RequestListener _request_request_listener;
	private RequestNetwork.RequestListener _netheye_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because every findViewById there looks up ids
		// in it.
		setContentView(R.layout.onlinepost);
		FirebaseApp.initializeApp(this);
		// initialize binds views and attaches listeners; initializeLogic then styles views and
		// fires the first connectivity check, which needs the listeners already built.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_fab = (FloatingActionButton) findViewById(R.id._fab);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		textview2 = (TextView) findViewById(R.id.textview2);
		linear58 = (LinearLayout) findViewById(R.id.linear58);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		listview1 = (ListView) findViewById(R.id.listview1);
		linear42 = (LinearLayout) findViewById(R.id.linear42);
		linear50 = (LinearLayout) findViewById(R.id.linear50);
		linear43 = (LinearLayout) findViewById(R.id.linear43);
		linear44 = (LinearLayout) findViewById(R.id.linear44);
		button1 = (Button) findViewById(R.id.button1);
		linear55 = (LinearLayout) findViewById(R.id.linear55);
		textview5 = (TextView) findViewById(R.id.textview5);
		linear57 = (LinearLayout) findViewById(R.id.linear57);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		li_red = (LinearLayout) findViewById(R.id.li_red);
		li_black = (LinearLayout) findViewById(R.id.li_black);
		li_blue = (LinearLayout) findViewById(R.id.li_blue);
		li_green = (LinearLayout) findViewById(R.id.li_green);
		li_white = (LinearLayout) findViewById(R.id.li_white);
		rq = new RequestNetwork(this);
		auth = FirebaseAuth.getInstance();
		request = new RequestNetwork(this);
		sharefile = getSharedPreferences("sharefile", Activity.MODE_PRIVATE);
		// Account preferences; the keys myaccount, mylocation, myjob and sex are copied into every
		// post, and myaccount also identifies the viewer in _position.
		data = getSharedPreferences("my_account_data", Activity.MODE_PRIVATE);
		netheye = new RequestNetwork(this);
		// A single builder is reused; each button1 tap sets title, message and both buttons again
		// before creating a new dialog.
		d = new AlertDialog.Builder(this);
		
		linear41.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			
			}
		});
		
		// Opens AboutActivity with the reused about Intent; setClass is repeated on every tap,
		// which is harmless.
		linear38.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				about.setClass(getApplicationContext(), AboutActivity.class);
				startActivity(about);
			}
		});
		
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			
			}
		});
		
		linear58.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(img);
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
			
			}
		});
		
		// Publishing starts here: confirming the dialog runs the connectivity GET, and the actual
		// write happens only in _netheye_request_listener.onResponse.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				d.setTitle("پشتراستکرن");
				d.setMessage("\u062a\u0648\u06cc\u06ce \u067e\u0634\u062a \u0631\u0627\u0633\u062a\u06cc \u06a9\u0648 \u062f\u06ce \u06a4\u06ce \u067e\u0648\u0633\u062a\u06a9\u06d5\u06cc\u06cc\u061f \u0686\u0648\u0646\u06a9\u06d5 \u0626\u06d5\u06af\u06d5\u0631 \u062a\u06d5 \u067e\u0648\u0633\u062a\u06a9\u0631 \u062a\u0648\u0646\u06d5\u0634\u06ce\u06cc \u0628\u0632\u06a4\u0631\u06cc\u0646\u06cc \u06a4\u06d5 \u06cc\u0627\u0646 \u0698\u06ce\u0628\u0628\u06d5\u06cc\u06cc");
				d.setPositiveButton("پوستکرن", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// the request only checks connectivity; the post is written in its response
						netheye.startRequestNetwork("GET", "https://www.google.com", "g", _netheye_request_listener);
						// linear57 is the progress bubble; it is shown while the request runs and
						// hidden again in both the error and the success paths.
						linear57.setVisibility(View.VISIBLE);
					}
				});
				d.setNegativeButton("نەپشتراستم", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
					
					}
				});
				d.create().show();
			}
		});
		
		// Closes the compose state. setVisibility(VISIBLE) on linear50 runs first, then
		// setText("") fires onTextChanged with length 0, which hides linear50 again, so the net
		// result is hidden.
		textview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_fab.setVisibility(View.VISIBLE);
				visiblecolor = 0;
				linear41.setVisibility(View.GONE);
				linear50.setVisibility(View.VISIBLE);
				edittext1.setText("");
			}
		});
		
		edittext1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			
			}
		});
		
		// Rules for the send panel linear50: it shows only when the text is longer than three
		// characters. For example, "abcd" (4) shows it and "abc" (3) hides it.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				// Reset on every keystroke so the postedit guard in onResponse lets the edited
				// text be published, even if it becomes identical to an earlier post.
				postedit = "";
				if (_charSeq.length() > 3) {
					linear50.setVisibility(View.VISIBLE);
				}
				else {
					linear50.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
			
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
			
			}
		});
		
		// Each swatch recolours the text box as a preview and records the matching colour word;
		// text and hint turn white for the dark swatches.
		li_red.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittext1.setBackgroundColor(0xfff44336);
				edittext1.setTextColor(0xFFFFFFFF);
				edittext1.setHintTextColor(0xFFFFFFFF);
				bg_color_post = "red";
			}
		});
		
		li_black.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittext1.setBackgroundColor(0xFF000000);
				edittext1.setTextColor(0xFFFFFFFF);
				edittext1.setHintTextColor(0xFFFFFFFF);
				bg_color_post = "black";
			}
		});
		
		li_blue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittext1.setBackgroundColor(0xFF2196F3);
				edittext1.setTextColor(0xFFFFFFFF);
				edittext1.setHintTextColor(0xFFFFFFFF);
				bg_color_post = "blue";
			}
		});
		
		li_green.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittext1.setBackgroundColor(0xFF009688);
				edittext1.setTextColor(0xFFFFFFFF);
				edittext1.setHintTextColor(0xFFFFFFFF);
				bg_color_post = "green";
			}
		});
		
		li_white.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// White is the only swatch that uses dark text and a grey hint, matching getView,
				// which uses black text for any colour other than the four dark ones.
				edittext1.setBackgroundColor(0xFFFFFFFF);
				edittext1.setTextColor(0xFF000000);
				edittext1.setHintTextColor(0xFF607D8B);
				bg_color_post = "white";
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opening the panel resets the chosen colour to white, so a colour picked in an
				// earlier session is not carried over.
				if (visiblecolor == 0) {
					_animview(li_red);
					_animview(li_black);
					_animview(li_blue);
					_animview(li_green);
					_animview(li_white);
					bg_color_post = "white";
					linear41.setVisibility(View.VISIBLE);
					visiblecolor = 1;
					_fab.setVisibility(View.GONE);
				}
				else {
					linear41.setVisibility(View.GONE);
					edittext1.setText("");
					visiblecolor = 0;
				}
			}
		});
		
		_rq_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _response = _param2;
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// Keeps listmap in sync with the node; each callback runs on the main thread, so it can
		// rebuild the adapter directly.
		_teilenfb_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Index 0 keeps the newest post at the top of the list; a new adapter is built on
				// every child, so scroll position is not preserved.
				listmap.add(0, _childValue);
				liststr.add(_childKey);
				listview1.setAdapter(new Listview1Adapter(listmap));
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				// keep at most 100 posts: delete the oldest one
				if (liststr.size() > 100) {
					teilenfb.child(liststr.get(0)).removeValue();
					liststr.remove(0);
				}
			}
			
			// The changed child is decoded but not applied to listmap, so view counts written by
			// _position appear only after the list is rebuilt.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			// Instead of finding the removed entry, the whole node is read once and listmap is
			// rebuilt from scratch.
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				teilenfb.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						// A new list replaces the old one, so the adapter must be rebuilt as well;
						// an adapter still holding the old list would show stale rows.
						listmap = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								// The snapshot iterates children in key order, and inserting each
								// at index 0 reverses it to newest first, matching onChildAdded.
								listmap.add(0, _map);
							}
						} catch (Exception _e) {
							_e.printStackTrace();
						}
						listview1.setAdapter(new Listview1Adapter(listmap));
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Attached once in initialize; the same listener object must be passed to
		// removeEventListener in onDestroy.
		teilenfb.addChildEventListener(_teilenfb_child_listener);
		
		_request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _response = _param2;
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// A successful response only shows that the network is reachable; its body is ignored.
		_netheye_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _response = _param2;
				internet = "123456789";
				is = Calendar.getInstance();
				// Prevents double posting. After a publish, postedit equals the box text, so a
				// second response with unchanged text writes nothing. At start-up the box and
				// postedit are both empty, so the first probe in initializeLogic never posts.
				if (!edittext1.getText().toString().equals(postedit)) {
					postedit = edittext1.getText().toString();
					// The task runs on the Timer thread, so all view and database work is wrapped
					// in runOnUiThread.
					t = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mapdirectpost = new HashMap<>();
									// The text is read when the task fires, 500 ms after the
									// response, so it includes any edit made in between.
									mapdirectpost.put("postext", edittext1.getText().toString());
									mapdirectpost.put("linkweb", linkfromweb);
									mapdirectpost.put("bg_color", bg_color_post);
									mapdirectpost.put("usrnm", data.getString("myaccount", ""));
									mapdirectpost.put("local", data.getString("mylocation", ""));
									mapdirectpost.put("job", data.getString("myjob", ""));
									mapdirectpost.put("sex", data.getString("sex", ""));
									// views starts as the string 0 and viewusers as an empty
									// string; _position parses and extends both.
									mapdirectpost.put("views", "0");
									// SimpleDateFormat uses the device locale, which may produce
									// non-ASCII digits; the replace chain turns the listed
									// Arabic-Indic digits and a few extended forms into ASCII.
									mapdirectpost.put("time", new SimpleDateFormat("hh:mm:ss").format(is.getTime()).replace("۶", "6").replace("٠", "0").replace("١", "1").replace("٢", "2").replace("٣", "3").replace("٤", "4").replace("٥", "5").replace("٦", "6").replace("٧", "7").replace("٨", "8").replace("٩", "9").replace("۴", "4").replace("۵", "5"));
									mapdirectpost.put("am_pm", new SimpleDateFormat("a").format(is.getTime()));
									// Dates are stored as dd/MM/yyyy text, in the same form that
									// getView builds for today, so the two can be compared as
									// plain strings.
									mapdirectpost.put("cal", new SimpleDateFormat("dd/MM/yyyy").format(is.getTime()).replace("۶", "6").replace("٠", "0").replace("١", "1").replace("٢", "2").replace("٣", "3").replace("٤", "4").replace("٥", "5").replace("٦", "6").replace("٧", "7").replace("٨", "8").replace("٩", "9").replace("۴", "4").replace("۵", "5"));
									mapdirectpost.put("viewusers", "");
									// push() creates a new, unique child key without writing
									// anything; the key is also stored inside the post as keydar,
									// so _position can address the child later.
									push = teilenfb.push().getKey();
									mapdirectpost.put("keydar", push);
									// updateChildren writes all fields under the new key in one
									// call, and onChildAdded then adds the post to the list.
									teilenfb.child(mapdirectpost.get("keydar").toString()).updateChildren(mapdirectpost);
									visiblecolor = 0;
									linear41.setVisibility(View.GONE);
									linear50.setVisibility(View.VISIBLE);
									_fab.setVisibility(View.VISIBLE);
									linear57.setVisibility(View.GONE);
								}
							});
						}
					};
					_timer.schedule(t, 500);
				}
			}
			
			// On failure nothing is written; the progress bubble is hidden and a fixed message is
			// shown as a toast.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				internet = "12356789";
				linear57.setVisibility(View.GONE);
				SketchwareUtil.showMessage(getApplicationContext(), "هێلا ئینتەرنێتێ چارەبکە");
			}
		};
		
		// The three auth listeners only read the result and are never passed to an auth call in
		// this class.
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				
			}
		};
	}
	
	private void initializeLogic() {
		// First connectivity probe; because both the text box and postedit are empty, a success
		// here publishes nothing.
		netheye.startRequestNetwork("GET", "https://www.google.com", "g", _netheye_request_listener);
		linear57.setVisibility(View.GONE);
		linear58.setVisibility(View.GONE);
		// slide_in_left is a platform animation; its duration is stretched to one second for the
		// header.
		Animation an = android.view.animation.AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
		an.setDuration(1000);
		linear37.startAnimation(an);
		n_vid_visible = 0;
		visiblecolor = 0;
		_circle100(linear37);
		_setElevation(linear37, 5);
		_circle100(linear38);
		_setElevation(linear38, 5);
		// Corner radius and elevation are passed as plain numbers and used directly as pixels, so
		// the rounding looks different on different screen densities.
		_circle10(linear41, 5);
		_setElevation(linear41, 10);
		_circle10(linear42, 5);
		_circle10(linear50, 5);
		// The swatches are painted as circles in the same colours their click handlers give the
		// text box.
		_red1(li_red);
		_black1(li_black);
		_blue1(li_blue);
		_green1(li_green);
		_circle100(li_white);
		_circle100(linear57);
		_setElevation(linear57, 5);
		_setElevation(li_red, 5);
		_setElevation(li_black, 5);
		_setElevation(li_blue, 5);
		_setElevation(li_green, 5);
		_setElevation(li_white, 5);
		_setElevation(linear44, 10);
		_circle10(linear44, 5);
		_circle10(textview5, 5);
		_setElevation(textview5, 5);
		_green1(button1);
		_red1(textview5);
		_setElevation(button1, 5);
		_setElevation(textview5, 5);
		_setElevation(linear50, 10);
		_circle100(linear58);
		_setElevation(linear58, 5);
		// A new Typeface is built from the asset file for each view that uses it.
		edittext1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
		button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
		textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
		// The colour panel and send panel start hidden; the FAB and onTextChanged reveal them.
		linear41.setVisibility(View.GONE);
		linear50.setVisibility(View.GONE);
		_vis_down();
		_blueCus(linear41);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this, the node would keep delivering children to a listener that rebuilds the
		// adapter of a destroyed activity.
		teilenfb.removeEventListener(_teilenfb_child_listener);
	}
	
	
	/**
	 * White rounded rectangle; _radius is a pixel value, and the double is narrowed to float.
	 */
	private void _circle10(View _view, double _radius) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#ffffff"));
		gd.setCornerRadius((float)_radius);
		_view.setBackground(gd);
	}
	
	
	/**
	 * The double is truncated to int before being used as elevation in pixels; for example, 5.9
	 * becomes 5.
	 */
	private void _setElevation(final View _v, final double _elevation) {
		_v.setElevation((int)_elevation);
	}
	
	
	/**
	 * Radius 100 px makes views up to 200 px tall look like pills or circles, because the drawable
	 * limits the radius to half the shorter side.
	 */
	private void _circle100(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#ffffff"));
		gd.setCornerRadius(100);
		_view.setBackground(gd);
	}
	
	
	private void _changecolormoreblock(final TextView _view) {
	}
	
	
	/**
	 * The *1 helpers draw round swatches and the *Cus helpers draw radius-10 cards in the same
	 * four colours; getView chooses a Cus helper by the post's bg_color.
	 */
	private void _red1(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#f44336"));
		gd.setCornerRadius(100);
		_view.setBackground(gd);
	}
	
	
	private void _black1(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#000000"));
		gd.setCornerRadius(100);
		_view.setBackground(gd);
	}
	
	
	private void _blue1(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#2196f3"));
		gd.setCornerRadius(100);
		_view.setBackground(gd);
	}
	
	
	private void _green1(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#009688"));
		gd.setCornerRadius(100);
		_view.setBackground(gd);
	}
	
	
	/**
	 * Half-second slide-in, used to animate each swatch when the panel opens.
	 */
	private void _animview(final View _view) {
		Animation an = android.view.animation.AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
		an.setDuration(500);
		_view.startAnimation(an);
	}
	
	
	private void _redCus(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#f44336"));
		gd.setCornerRadius(10);
		_view.setBackground(gd);
	}
	
	
	private void _blackCus(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#000000"));
		gd.setCornerRadius(10);
		_view.setBackground(gd);
	}
	
	
	private void _greenCus(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#009688"));
		gd.setCornerRadius(10);
		_view.setBackground(gd);
	}
	
	
	private void _blueCus(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#2196f3"));
		gd.setCornerRadius(10);
		_view.setBackground(gd);
	}
	
	
	private void _filenamepath(final String _pathlinkimgorvid) {
		
	}
	
	
	// counts one view of the current post for this account, once per account
	private void _position() {
		// viewusers is a comma-joined list of accounts. For example, ",u1".split(",") gives ["",
		// "u1"], so an account stored as an empty string always counts as already seen.
		map_string_view = listmap.get((int)(numberforposition)).get("viewusers").toString();
		list_string_view = new ArrayList<>(Arrays.asList(map_string_view.split(",")));
		if (!list_string_view.contains(data.getString("myaccount", ""))) {
			if (listmap.get((int)(numberforposition)).containsKey("keydar")) {
				// The count is stored as text. For example, views "3" parses to 3.0, adding 1
				// gives 4.0, the long cast gives 4, and "4" is written back.
				viewsmap.put("views", String.valueOf((long)(Double.parseDouble(listmap.get((int)(numberforposition)).get("views").toString()) + 1)));
				viewsmap.put("keydar", listmap.get((int)(numberforposition)).get("keydar").toString());
				// Appending the account prevents a second count from the same account, including
				// one from a later re-render; for example, ",u1" becomes ",u1,u2".
				viewsmap.put("viewusers", listmap.get((int)(numberforposition)).get("viewusers").toString().concat(",".concat(data.getString("myaccount", ""))));
				// Only the three fields in viewsmap are updated; the rest of the post stays
				// untouched.
				teilenfb.child(listmap.get((int)(numberforposition)).get("keydar").toString()).updateChildren(viewsmap);
			}
		}
	}
	
	
	/**
	 * Rebuilds the adapter from the current listmap, the same way the child listener does.
	 */
	private void _refresh() {
		listview1.setAdapter(new Listview1Adapter(listmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	
	private void _ActivityTransition(final View _view, final String _TransitionName, final Intent _intent) {
		// The view must carry the transition name before makeSceneTransitionAnimation pairs it
		// with the started activity.
		_view.setTransitionName(_TransitionName); 
		startActivity(_intent, ActivityOptions.makeSceneTransitionAnimation(OnlinepostActivity.this, _view, _TransitionName).toBundle()); 
	}
	
	
	private void _vis_down() {
	}
	
	
	private void _positiontest() {
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive on both ends. For example, min 1 and max 6 gives nextInt(6) + 1, which is in
		// 1..6. If max is below min, the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// SparseBooleanArray also keeps unchecked entries as false, so only positions whose value
		// is true are returned.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the screen density; for example, 16 dp at density 2.0 gives
		// 32 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Rows read posts from the activity's listmap by position rather than from _data; the two are
	 * the same list because every adapter is built from listmap.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row index doubles as the id, so ids change whenever a new post is inserted at
			// the top.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A new row is inflated only when no recycled view is passed in; otherwise the
			// recycled view is restyled below.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.onlineposts, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear14 = (LinearLayout) _view.findViewById(R.id.linear14);
			final LinearLayout linear15 = (LinearLayout) _view.findViewById(R.id.linear15);
			final LinearLayout linear17 = (LinearLayout) _view.findViewById(R.id.linear17);
			final LinearLayout linear18 = (LinearLayout) _view.findViewById(R.id.linear18);
			final LinearLayout linear19 = (LinearLayout) _view.findViewById(R.id.linear19);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final LinearLayout linear20 = (LinearLayout) _view.findViewById(R.id.linear20);
			final LinearLayout linear21 = (LinearLayout) _view.findViewById(R.id.linear21);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final ImageView imageview6 = (ImageView) _view.findViewById(R.id.imageview6);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final LinearLayout linear29 = (LinearLayout) _view.findViewById(R.id.linear29);
			final TextView textview11 = (TextView) _view.findViewById(R.id.textview11);
			final TextView textview8 = (TextView) _view.findViewById(R.id.textview8);
			final TextView textview4 = (TextView) _view.findViewById(R.id.textview4);
			final TextView textview6 = (TextView) _view.findViewById(R.id.textview6);
			final LinearLayout linear16 = (LinearLayout) _view.findViewById(R.id.linear16);
			final TextView textview13 = (TextView) _view.findViewById(R.id.textview13);
			final TextView textview3 = (TextView) _view.findViewById(R.id.textview3);
			final LinearLayout linear23 = (LinearLayout) _view.findViewById(R.id.linear23);
			final LinearLayout linear24 = (LinearLayout) _view.findViewById(R.id.linear24);
			final LinearLayout linear25 = (LinearLayout) _view.findViewById(R.id.linear25);
			final ImageView imageview8 = (ImageView) _view.findViewById(R.id.imageview8);
			final TextView textview12 = (TextView) _view.findViewById(R.id.textview12);
			final ImageView imageview7 = (ImageView) _view.findViewById(R.id.imageview7);
			final TextView textview9 = (TextView) _view.findViewById(R.id.textview9);
			
			// Every rendering of a row also counts a view for the current account, so scrolling a
			// post into view records it.
			numberforposition = _position;
			_position();
			if (listmap.get(_position).containsKey("usrnm")) {
				textview1.setText(listmap.get(_position).get("usrnm").toString());
			}
			else {
				// A post without a user name has its header block hidden.
				linear1.setVisibility(View.GONE);
			}
			if (listmap.get(_position).containsKey("local")) {
				textview2.setText(listmap.get(_position).get("local").toString());
			}
			if (listmap.get(_position).containsKey("postext")) {
				textview3.setText(listmap.get(_position).get("postext").toString());
				// Longer posts use a smaller font: 41 characters or more gives size 14, and 40 or
				// fewer gives size 22.
				if (listmap.get(_position).get("postext").toString().length() > 40) {
					textview3.setTextSize(14);
				}
				else {
					textview3.setTextSize(22);
				}
			}
			if (listmap.get(_position).containsKey("am_pm")) {
				// The AM/PM marker is lower-cased first so that "AM" and "PM" match too; both
				// Latin and Arabic-script markers are replaced with fixed labels.
				textview8.setText(listmap.get(_position).get("am_pm").toString().toLowerCase().replace("am", "سپێدە").replace("ص", "سپێدە").replace("م", "\u0626\u06ce\u06a4\u0627\u0631").replace("pm", "\u0626\u06ce\u06a4\u0627\u0631"));
			}
			if (listmap.get(_position).containsKey("time")) {
				textview4.setText(listmap.get(_position).get("time").toString());
			}
			if (listmap.get(_position).containsKey("job")) {
				textview11.setText(listmap.get(_position).get("job").toString());
			}
			if (listmap.get(_position).containsKey("views")) {
				textview9.setText(" + ".concat(listmap.get(_position).get("views").toString()));
			}
			if (listmap.get(_position).containsKey("cal")) {
				textview6.setText(listmap.get(_position).get("cal").toString());
				// Today's date is formatted and its digits normalised exactly as when posting, so
				// a post from today matches and gets a fixed label instead of its date.
				if (listmap.get(_position).get("cal").toString().equals(new SimpleDateFormat("dd/MM/yyyy").format(is.getTime()).replace("۶", "6").replace("٠", "0").replace("١", "1").replace("٢", "2").replace("٣", "3").replace("٤", "4").replace("٥", "5").replace("٦", "6").replace("٧", "7").replace("٨", "8").replace("٩", "9").replace("۴", "4").replace("۵","5"))) {
					textview6.setText("\u0626\u06d5\u06a4\u0631\u06c6");
				}
			}
			if (listmap.get(_position).containsKey("sex")) {
				// Any value other than female, including an empty one, gets the second drawable.
				if (listmap.get(_position).get("sex").toString().equals("female")) {
					imageview3.setImageResource(R.drawable.female);
				}
				else {
					imageview3.setImageResource(R.drawable.malefimale_2);
				}
			}
			// Red, black, green and blue give coloured cards with white text; any other value,
			// such as white, gives a white card with radius 20 and black text.
			if (listmap.get(_position).containsKey("bg_color")) {
				if (listmap.get(_position).get("bg_color").toString().equals("red")) {
					_redCus(linear16);
					textview3.setTextColor(0xFFFFFFFF);
				}
				else {
					if (listmap.get(_position).get("bg_color").toString().equals("black")) {
						_blackCus(linear16);
						textview3.setTextColor(0xFFFFFFFF);
					}
					else {
						if (listmap.get(_position).get("bg_color").toString().equals("green")) {
							_greenCus(linear16);
							textview3.setTextColor(0xFFFFFFFF);
						}
						else {
							if (listmap.get(_position).get("bg_color").toString().equals("blue")) {
								_blueCus(linear16);
								textview3.setTextColor(0xFFFFFFFF);
							}
							else {
								_circle10(linear16, 20);
								textview3.setTextColor(0xFF000000);
							}
						}
					}
				}
			}
			is = Calendar.getInstance();
			_circle10(linear25, 5);
			_setElevation(linear25, 3);
			textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nrtt.ttf"), Typeface.NORMAL);
			textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nrtt.ttf"), Typeface.NORMAL);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nrtt.ttf"), Typeface.NORMAL);
			textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
			textview8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
			textview12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
			textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
			_setElevation(linear14, 10);
			_circle10(linear14, 20);
			_setElevation(linear1, 20);
			_circle10(linear1, 20);
			_setElevation(linear24, 3);
			_circle10(linear24, 20);
			
			// Opens the poster's profile, passing the user name as the colum extra, with a
			// shared-element transition from the header.
			linear14.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					intent.setClass(getApplicationContext(), ProtileActivity.class);
					intent.putExtra("colum", listmap.get(_position).get("usrnm").toString());
					_ActivityTransition(linear14, "image", intent);
				}
			});
			
			textview13.setVisibility(View.GONE);
			
			// Shares the post text as plain text; the subject is a fixed prefix followed by the
			// poster's name read from the row.
			linear24.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					b = textview3.getText().toString();
					c = "ferbun dict : @".concat(" | ".concat(textview1.getText().toString()));
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, c);
					intent.putExtra(android.content.Intent.EXTRA_TEXT, b);
					startActivity(android.content.Intent.createChooser(intent, "Share using"));
				}
			});
			
			if (numberforposition == _position) {
				linear23.setBackgroundColor(0xFF607D8B);
			}
			else {
				linear23.setBackgroundColor(0xFFFFFFFF);
			}
			
			return _view;
		}
	}
	
}
