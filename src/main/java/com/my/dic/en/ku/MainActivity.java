/*
 * Runs the main screen of a two-language dictionary whose entries are maps with "En" and "Ku"
 * fields. onCreate binds views and listeners in initialize, then runs initializeLogic once the
 * microphone permission is settled. initializeLogic loads the word list from preferences as JSON
 * and shows it. Each keystroke rebuilds a filtered list from that JSON, and tapping a row opens a
 * detail screen and appends the entry to a JSON history string. The shared fields listmap and
 * search link the filter, the click handler and Listview2Adapter, and a realtime database listener
 * drives a banner and an image.
 */
package com.my.dic.en.ku;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

	/**
	 * One Timer thread runs the delayed exit task from onBackPressed, which hops back to the UI
	 * thread with runOnUiThread before finishing the activity.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear5;
	private LinearLayout linear33;
	private LinearLayout linear36;
	private LinearLayout linear29;
	private LinearLayout linear11;
	private LinearLayout linear4;
	private LinearLayout linear31;
	private LinearLayout linear30;
	private ImageView imageview11;
	private LinearLayout linear45;
	private TextView textview7;
	private ImageView imageview6;
	private LinearLayout linear23;
	private EditText edittext1;
	private LinearLayout linear14;
	private ImageView imageview2;
	private TextView textview13;
	private ImageView changelang;
	private ListView listview2;
	private LinearLayout linear21;
	private TextView textview4;
	private Switch switch1;
	private LinearLayout linear26;
	private Button button1;
	private TextView textview12;
	private LinearLayout linear44;
	private ImageView imageview8;
	private LinearLayout linear34;
	private LinearLayout linear35;
	private ImageView imageview10;
	private LinearLayout linear42;
	private LinearLayout linear41;
	private TextView textview11;
	private TextView textview9;
	private LinearLayout linear37;
	private LinearLayout linear38;
	private LinearLayout linear39;
	private LinearLayout li_rez3;
	private ImageView onlinepostpic1;
	private LinearLayout linear40;
	private FloatingActionButton _fab;
	private ProgressBar progressbar2;
	private LinearLayout li_rez1;
	private ImageView img_updateicon;
	
	private SharedPreferences f;
	private SharedPreferences ff;
	private AlertDialog.Builder dialog;
	private SharedPreferences userfiledata;
	private AlertDialog.Builder dialogtb;
	private AlertDialog.Builder refresh;
	private AlertDialog.Builder installdialog;
	private SharedPreferences installing;
	private AlertDialog.Builder robotdialog;
	private SharedPreferences spech;
	private AlertDialog.Builder speech;
	private AlertDialog.Builder agehirefrish;
	private SharedPreferences lang;
	private AlertDialog.Builder langchange;
	private SharedPreferences data;
	private AlertDialog.Builder derketn;
	private SharedPreferences agehii;
	private AlertDialog.Builder agehiii;
	private AlertDialog.Builder iblax;
	private FirebaseAuth auth;
	private AlertDialog.Builder iblaxx;
	private SharedPreferences color;
	private SharedPreferences font;
	/**
	 * Key "check" holds "enable" for substring matching or "disable" for whole-word matching.
	 * switch1 writes it and initializeLogic writes it once per start; the filter reads it on every
	 * keystroke.
	 */
	private SharedPreferences listsearch;
	private SharedPreferences wordSize;
	private SharedPreferences seredan;
	private AlertDialog.Builder updatedialog;
	private SpeechRecognizer sp;
	private TextToSpeech txttospch;
	/**
	 * Key "b11" holds the word list as a JSON array of maps. When it is empty, initializeLogic
	 * signs in and opens the refresh screen instead of loading a list.
	 */
	private SharedPreferences savelaut;
	/**
	 * Key "history1" holds a JSON array string of {En, Ku} maps, appended on every row tap.
	 * Whether it is empty decides if the history button is visible.
	 */
	private SharedPreferences history;
	private AlertDialog.Builder message;
	private RequestNetwork intheye;
	private SharedPreferences account;
	/**
	 * Key "rkl" flips between "0" and "1" on each start that finds stored word data, so the screen
	 * opened on "0" appears every second such start.
	 */
	private SharedPreferences rkll;
	private AlertDialog.Builder setting;
	
	private TimerTask t;
	private TimerTask tm;
	private TimerTask refrish;
	private TimerTask notification;
	private TimerTask fount;
	private TimerTask img6;
	private TimerTask se7;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private double a = 0;
	private double vis = 0;
	private double n1 = 0;
	private double position = 0;
	private double expandet = 0;
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * JSON copy of the full word list. It is set in initializeLogic when stored data exists, and
	 * the search filter rebuilds its list from it on every text change. Until then it holds an
	 * empty list.
	 */
	private String saved = "[]";
	private double length = 0;
	private double r = 0;
	private String v1 = "";
	private String v2 = "";
	private double Bkmark = 0;
	private HashMap<String, Object> mapv = new HashMap<>();
	private String c = "";
	private String b = "";
	private String Savedk = "";
	private String titleagehi = "";
	private String messageagehi = "";
	private String share1 = "";
	private String share2 = "";
	/**
	 * The last query typed, stored after filtering. Listview2Adapter.getView reads it to color the
	 * matching part of each row.
	 */
	private String search = "";
	private String text = "";
	private String col_find = "";
	private String deleting = "";
	private String ttxtchange = "";
	private String str = "";
	private String edittexttohistory = "";
	private HashMap<String, Object> maphistory = new HashMap<>();
	private double histor = 0;
	private HashMap<String, Object> mapnull = new HashMap<>();
	/**
	 * Chosen in initializeLogic and read by _rste, which sets a sentence only for the values 1
	 * through 12.
	 */
	private double rste_nm = 0;
	private String imageuri = "";
	private HashMap<String, Object> mapvt = new HashMap<>();
	private HashMap<String, Object> st = new HashMap<>();
	private String strrrr = "";
	private String strok = "";
	private HashMap<String, Object> mapnoun = new HashMap<>();
	private String mapo = "";
	private String mapos = "";
	private String str12 = "";
	private String str13 = "";
	private String str14 = "";
	private String str15 = "";
	private double positions = 0;
	private double nmpostpush = 0;
	private HashMap<String, Object> tst = new HashMap<>();
	private String pisCl = "";
	private String internet = "";
	
	private ArrayList<String> list = new ArrayList<>();
	/**
	 * The list currently bound to listview2. The filter replaces it wholesale, and both the item
	 * click handler and the adapter's getView index into this field directly by row position.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> KURDI = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> ENGLISH = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> agahi = new ArrayList<>();
	private ArrayList<String> historylist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> l = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> nouns = new ArrayList<>();
	private ArrayList<String> nonoo = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> numbersmap = new ArrayList<>();
	private ArrayList<String> nounss = new ArrayList<>();
	private ArrayList<String> verbs1 = new ArrayList<>();
	private ArrayList<String> nouns1 = new ArrayList<>();
	private ArrayList<String> adverbs1 = new ArrayList<>();
	private ArrayList<String> adjectives1 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> newlist = new ArrayList<>();
	private ArrayList<String> path = new ArrayList<>();
	
	private Intent i = new Intent();
	private Intent intetnt = new Intent();
	private Intent inetetloading = new Intent();
	private Intent instaling = new Intent();
	private Intent web = new Intent();
	private ObjectAnimator changelangg = new ObjectAnimator();
	private Intent reai = new Intent();
	private ObjectAnimator copy = new ObjectAnimator();
	private Intent in = new Intent();
	private Intent helpcenter = new Intent();
	private Intent intent = new Intent();
	private Intent gaznde = new Intent();
	private Intent outshare = new Intent();
	private Intent update_out = new Intent();
	private Calendar ca = Calendar.getInstance();
	private Intent intf = new Intent();
	private Intent peredi = new Intent();
	private Intent rkl = new Intent();
	
	private DatabaseReference postik = _firebase.getReference("teilenuserfb");
	private ChildEventListener _postik_child_listener;
	/**
	 * Children of this node feed the banner text (linear33) and the visibility of imageview10
	 * through _ag_child_listener.
	 */
	private DatabaseReference ag = _firebase.getReference("agehdar");
	private ChildEventListener _ag_child_listener;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private Intent about = new Intent();
	private Intent img = new Intent();
	private Intent historyy = new Intent();
	private Intent pro = new Intent();
	private RequestNetwork.RequestListener _intheye_request_listener;
	private ObjectAnimator objct = new ObjectAnimator();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		FirebaseApp.initializeApp(this);
		// initialize must run before initializeLogic, because initializeLogic styles the views and
		// preference objects that initialize looks up.
		initialize(_savedInstanceState);
		
		{
			// Check for RECORD_AUDIO permission and request if not granted
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
				// Request code 1000 must match the check in onRequestPermissionsResult, which runs
				// the deferred initializeLogic once the user answers.
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO }, 1000);
			} else {
				initializeLogic();
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// initializeLogic runs whatever the grant result is, so the screen loads even when
		// microphone access is refused.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds each view, opens the preference files, creates the dialog builders, the speech
	 * recognizer and the text-to-speech engine, and registers every listener. The two database
	 * child listeners start receiving events as soon as they are added here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_fab = (FloatingActionButton) findViewById(R.id._fab);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		linear45 = (LinearLayout) findViewById(R.id.linear45);
		textview7 = (TextView) findViewById(R.id.textview7);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		textview13 = (TextView) findViewById(R.id.textview13);
		changelang = (ImageView) findViewById(R.id.changelang);
		listview2 = (ListView) findViewById(R.id.listview2);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		textview4 = (TextView) findViewById(R.id.textview4);
		switch1 = (Switch) findViewById(R.id.switch1);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		button1 = (Button) findViewById(R.id.button1);
		textview12 = (TextView) findViewById(R.id.textview12);
		linear44 = (LinearLayout) findViewById(R.id.linear44);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		linear34 = (LinearLayout) findViewById(R.id.linear34);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		linear42 = (LinearLayout) findViewById(R.id.linear42);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		textview11 = (TextView) findViewById(R.id.textview11);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		li_rez3 = (LinearLayout) findViewById(R.id.li_rez3);
		onlinepostpic1 = (ImageView) findViewById(R.id.onlinepostpic1);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		progressbar2 = (ProgressBar) findViewById(R.id.progressbar2);
		li_rez1 = (LinearLayout) findViewById(R.id.li_rez1);
		img_updateicon = (ImageView) findViewById(R.id.img_updateicon);
		f = getSharedPreferences("fword", Activity.MODE_PRIVATE);
		ff = getSharedPreferences("filedata", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		userfiledata = getSharedPreferences("userdata", Activity.MODE_PRIVATE);
		dialogtb = new AlertDialog.Builder(this);
		refresh = new AlertDialog.Builder(this);
		installdialog = new AlertDialog.Builder(this);
		installing = getSharedPreferences("installing", Activity.MODE_PRIVATE);
		robotdialog = new AlertDialog.Builder(this);
		spech = getSharedPreferences("s_spech", Activity.MODE_PRIVATE);
		speech = new AlertDialog.Builder(this);
		agehirefrish = new AlertDialog.Builder(this);
		lang = getSharedPreferences("lang", Activity.MODE_PRIVATE);
		langchange = new AlertDialog.Builder(this);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		derketn = new AlertDialog.Builder(this);
		agehii = getSharedPreferences("agehi", Activity.MODE_PRIVATE);
		agehiii = new AlertDialog.Builder(this);
		iblax = new AlertDialog.Builder(this);
		auth = FirebaseAuth.getInstance();
		iblaxx = new AlertDialog.Builder(this);
		color = getSharedPreferences("color", Activity.MODE_PRIVATE);
		font = getSharedPreferences("font", Activity.MODE_PRIVATE);
		listsearch = getSharedPreferences("search_lists", Activity.MODE_PRIVATE);
		wordSize = getSharedPreferences("wordSize", Activity.MODE_PRIVATE);
		seredan = getSharedPreferences("seredan", Activity.MODE_PRIVATE);
		updatedialog = new AlertDialog.Builder(this);
		// This recognizer gets its RecognitionListener further down and is destroyed in onDestroy.
		sp = SpeechRecognizer.createSpeechRecognizer(this);
		// With a null init listener, the engine's start-up result is never observed. It is shut
		// down in onDestroy.
		txttospch = new TextToSpeech(getApplicationContext(), null);
		savelaut = getSharedPreferences("savelaut", Activity.MODE_PRIVATE);
		history = getSharedPreferences("history", Activity.MODE_PRIVATE);
		message = new AlertDialog.Builder(this);
		intheye = new RequestNetwork(this);
		account = getSharedPreferences("my_account_data", Activity.MODE_PRIVATE);
		rkll = getSharedPreferences("rkll", Activity.MODE_PRIVATE);
		setting = new AlertDialog.Builder(this);
		
		linear31.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				about.setClass(getApplicationContext(), AboutActivity.class);
				startActivity(about);
			}
		});
		
		linear30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				pro.setClass(getApplicationContext(), UserprofileActivity.class);
				startActivity(pro);
			}
		});
		
		imageview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The builder is reused on every tap, so its title, message and buttons are reset
				// each time. The negative button is the one that opens the refresh screen.
				setting.setTitle("ئاگەهداری!");
				setting.setMessage("وەرگرتنا پەیڤ و داتایێن نوی بو فەرهەنگێ (پێدڤی ب ئینتەرنێ یە)");
				setting.setPositiveButton("نوکە نە!", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						SketchwareUtil.showMessage(getApplicationContext(), "بو دەمەکێ دی");
					}
				});
				setting.setNegativeButton("وەرگرتن", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						instaling.setClass(getApplicationContext(), RefreshdataActivity.class);
						startActivity(instaling);
					}
				});
				setting.create().show();
			}
		});
		
		edittext1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				expandet = -1;
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				final String _charSequence = _charSeq.toString();
				// Each pass starts from the full list parsed from saved, so deleting characters
				// brings entries back. Before initializeLogic loads any data, this parses to an
				// empty list.
				listmap = new Gson().fromJson(saved, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				length = listmap.size();
				r = length - 1;
				// r walks from the last index down to 0 and removes misses in place, which leaves
				// the indices still to visit unchanged. Example: three entries where only index 1
				// matches; r=2 is removed, r=1 is kept, r=0 is removed, and one entry is left.
				for(int _repeat28 = 0; _repeat28 < (int)(length); _repeat28++) {
					v1 = listmap.get((int)r).get("En").toString();
					// In "enable" mode an entry stays when its En contains the query, ignoring
					// case, and the query is no longer than En. In any other mode En must equal
					// the query. For the query "ap", "apple" stays only in "enable" mode.
					if (listsearch.getString("check", "").equals("enable")) {
						if (_charSequence.length() <= v1.length() && v1.toLowerCase().contains(_charSequence.toLowerCase()) || _charSequence.length() <= v2.length() && v2.toLowerCase().contains(_charSequence.toLowerCase())) {
							
						}
						else {
							listmap.remove((int)(r));
							// The count label changes only when an entry is removed, so a query
							// that matches every entry leaves the label's previous text in place.
							textview12.setText(String.valueOf(listmap.size()).concat(" - ئەنجام هاتنە دیتن"));
						}
						r = r - 1;
					}
					else {
						if (_charSequence.length() <= v1.length() && v1.toLowerCase().equals(_charSequence.toLowerCase()) || _charSequence.length() <= v2.length() && v2.toLowerCase().contains(_charSequence.toLowerCase())) {
							
						}
						else {
							listmap.remove((int)(r));
							textview12.setText(String.valueOf(listmap.size()).concat(" - ئەنجام هاتنە دیتن"));
						}
						r = r - 1;
					}
				}
				// A new adapter is built on each keystroke. It is handed the same list object that
				// its getView reads through the listmap field.
				listview2.setAdapter(new Listview2Adapter(listmap));
				((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
				// The result count is hidden while the search box is empty.
				if (edittext1.getText().toString().equals("")) {
					textview12.setVisibility(View.GONE);
				}
				else {
					textview12.setVisibility(View.VISIBLE);
				}
				search = _charSequence;
				edittexttohistory = _charSequence;
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		linear14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ca = Calendar.getInstance();
				// The "a" pattern prints the AM/PM marker in the default locale. Listening starts
				// only when that marker lowercases to "am" or "pm"; otherwise a toast is shown
				// instead.
				if (new SimpleDateFormat("a").format(ca.getTime()).toLowerCase().equals("am") || new SimpleDateFormat("a").format(ca.getTime()).toLowerCase().equals("pm")) {
					Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
					speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
					// Results come back in onResults of the listener set below, which writes them
					// into edittext1.
					sp.startListening(speechIntent);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "زمانێ موبایلێ بگهورە بو ئینگلیزی");
				}
			}
		});
		
		textview13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), Main2Activity.class);
				startActivity(i);
			}
		});
		
		changelang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), Main2Activity.class);
				startActivity(i);
			}
		});
		
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				// Rows missing either key do nothing when tapped.
				if (listmap.get(_position).containsKey("En") && listmap.get(_position).containsKey("Ku")) {
					strok = listmap.get(_position).get("En").toString();
					str = listmap.get(_position).get("Ku").toString();
					// peredi is also reused by li_rez1 and by the network listener with other
					// target classes, and the extras put here stay on that object afterwards.
					peredi.setClass(getApplicationContext(), ListActivity.class);
					peredi.putExtra("1en", listmap.get(_position).get("En").toString());
					peredi.putExtra("2ku", listmap.get(_position).get("Ku").toString());
					startActivity(peredi);
					// The first entry is stored as the one map wrapped in brackets. Later entries
					// strip every bracket from the stored text, add a comma and the new map, then
					// wrap it again: [{A}] becomes [{A},{B}]. Tapping the same word again appends
					// it again.
					if (history.getString("history1", "").equals("")) {
						maphistory = new HashMap<>();
						maphistory.put("En", listmap.get(_position).get("En").toString());
						maphistory.put("Ku", listmap.get(_position).get("Ku").toString());
						history.edit().putString("history1", "[".concat(new Gson().toJson(maphistory).concat("]"))).commit();
					}
					else {
						maphistory = new HashMap<>();
						maphistory.put("En", listmap.get(_position).get("En").toString());
						maphistory.put("Ku", listmap.get(_position).get("Ku").toString());
						history.edit().putString("history1", "[".concat(history.getString("history1", "").replace("]", "").replace("[", "").concat(",").concat(new Gson().toJson(maphistory).concat("]")))).commit();
					}
				}
			}
		});
		
		listview2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				// Returning true marks the long press as consumed, so it triggers nothing else.
				return true;
			}
		});
		
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				boolean _isChecked = _param2;
				// The new mode is stored right away, but the rows already shown are only
				// re-filtered on the next text change.
				if (_isChecked) {
					listsearch.edit().putString("check", "enable").commit();
					switch1.setText("کۆمەل");
				}
				else {
					listsearch.edit().putString("check", "disable").commit();
					switch1.setText("تاك");
				}
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				historyy.setClass(getApplicationContext(), HistoryActivity.class);
				startActivity(historyy);
			}
		});
		
		linear44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Hides the banner until a database child event shows it again.
				linear33.setVisibility(View.GONE);
			}
		});
		
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				update_out.setAction(Intent.ACTION_VIEW);
				update_out.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.my.dic.en.ku"));
				startActivity(update_out);
			}
		});
		
		linear39.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		onlinepostpic1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				gaznde.setClass(getApplicationContext(), OnlinepostActivity.class);
				startActivity(gaznde);
			}
		});
		
		li_rez1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				peredi.setClass(getApplicationContext(), RefreshdataActivity.class);
				startActivity(peredi);
			}
		});
		
		img_updateicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				update_out.setAction(Intent.ACTION_VIEW);
				update_out.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.my.dic.en.ku"));
				startActivity(update_out);
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The GET request serves only as a connectivity check. A response opens
				// OnlinepostActivity, and an error shows a message.
				intheye.startRequestNetwork("GET", "https://www.google.com", "g", _intheye_request_listener);
				// Hidden to block repeated taps while the request runs. onStart and onResume show
				// it again.
				_fab.setVisibility(View.GONE);
			}
		});
		
		sp.setRecognitionListener(new RecognitionListener() {
			@Override
			public void onRmsChanged(float _param1) {}
			@Override
			public void onReadyForSpeech(Bundle _param1) {}
			@Override
			public void onResults(Bundle _param1) {
				ArrayList<String> results = _param1.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
				// The first result is the recognizer's top guess. Setting the text fires the
				// TextWatcher, so the list is filtered by the spoken word.
				edittext1.setText(results.get(0));
			}
			@Override
			public void onPartialResults(Bundle _param1) {}
			@Override
			public void onEvent(int _param1, Bundle _param2) {}
			@Override
			public void onEndOfSpeech() {}
			@Override
			public void onError(int error) {}
			@Override
			public void onBufferReceived(byte[] _param1) {}
			@Override
			public void onBeginningOfSpeech() {}
		});
		
		_postik_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		postik.addChildEventListener(_postik_child_listener);
		
		_intheye_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				// The response body is ignored; any successful response counts as being online.
				peredi.setClass(getApplicationContext(), OnlinepostActivity.class);
				startActivity(peredi);
				_fab.setVisibility(View.GONE);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "هێلا ئینتەرنێتێ چارەبکە");
			}
		};
		
		_ag_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Each added child triggers a one-time read of the whole node into newlist. The
				// banner is filled, inside that callback, only when the added child's key is
				// "sample_user".
				ag.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						newlist = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								newlist.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						if (_childKey.equals("sample_user")) {
							textview11.setText(_childValue.get("usrnm").toString());
							textview9.setText(_childValue.get("text").toString());
							linear33.setVisibility(View.VISIBLE);
						}
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
				// This runs right after the read is requested, without waiting for it. The value
				// "0" hides imageview10, and any other value shows it.
				if (_childValue.get("imgads").toString().equals("0")) {
					imageview10.setVisibility(View.GONE);
				}
				else {
					imageview10.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// A changed child that has no "text" field hides the banner instead of refreshing
				// it.
				if (_childValue.containsKey("text")) {
					ag.addListenerForSingleValueEvent(new ValueEventListener() {
						@Override
						public void onDataChange(DataSnapshot _dataSnapshot) {
							newlist = new ArrayList<>();
							try {
								GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
								for (DataSnapshot _data : _dataSnapshot.getChildren()) {
									HashMap<String, Object> _map = _data.getValue(_ind);
									newlist.add(_map);
								}
							}
							catch (Exception _e) {
								_e.printStackTrace();
							}
							if (_childKey.equals("sample_user")) {
								textview11.setText(_childValue.get("usrnm").toString());
								textview9.setText(_childValue.get("text").toString());
								linear33.setVisibility(View.VISIBLE);
							}
						}
						@Override
						public void onCancelled(DatabaseError _databaseError) {
						}
					});
					if (_childValue.get("imgads").toString().equals("0")) {
						imageview10.setVisibility(View.GONE);
					}
					else {
						imageview10.setVisibility(View.VISIBLE);
					}
				}
				else {
					linear33.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		ag.addChildEventListener(_ag_child_listener);
		
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				// Success opens the refresh screen; a failed sign-in is not reported to the user.
				if (_success) {
					instaling.setClass(getApplicationContext(), RefreshdataActivity.class);
					startActivity(instaling);
				}
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				
			}
		};
	}
	
	/**
	 * Runs once per creation, after the permission decision. It styles the views, shows the random
	 * sentence dialog, restores the search mode, either loads the stored list or starts sign-in,
	 * and sets the alternating launch of RklamActivity.
	 */
	private void initializeLogic() {
		rste_nm = SketchwareUtil.getRandom(1, 13);
		pisCl = "YOUR_PASSWORD_SUFFIX";
		_rste();
		// _rste has to fill the builder first; the dialog shows even when rste_nm left it without
		// a message.
		message.create().show();
		_circle(edittext1);
		_createChannel();
		_setElevation(linear11, 6);
		_setElevation(imageview2, 5);
		_setElevation(changelang, 5);
		_setElevation(linear23, 5);
		_setElevation(linear30, 5);
		linear33.setVisibility(View.GONE);
		imageview10.setVisibility(View.GONE);
		_circlegrovr(linear23);
		_circlegrovr(switch1);
		_circlegrovr(button1);
		_circlegrovr(linear44);
		_setElevation(linear44, 5);
		_circlegrovr(linear30);
		_circle(linear35);
		_circle(linear34);
		_setElevation(linear35, 5);
		_setElevation(linear34, 5);
		setTitle("فەرهەنگا فێربوون");
		// With nothing stored, the default is "enable". setChecked also fires the switch listener
		// whenever the checked state actually changes, and that listener writes the mode and the
		// switch text as well.
		if (listsearch.getString("check", "enable").equals("enable")) {
			switch1.setText("کومەل");
			switch1.setChecked(true);
		}
		else {
			switch1.setText("تاك");
			switch1.setChecked(false);
		}
		switch1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.BOLD);
		textview12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.BOLD);
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.BOLD);
		textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nrtt.ttf"), Typeface.NORMAL);
		// textview12 gets a typeface twice; this NORMAL call comes later and is the one that takes
		// effect.
		textview12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
		textview13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.NORMAL);
		{
			
			View decorView = getWindow().getDecorView();
			// Hide the navigation bar in sticky immersive mode.
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
			
		}
		// The stored mode follows the switch, which was set from the previous value above and is
		// on when none is stored yet.
		listsearch.edit().putString("check", switch1.isChecked() ? "enable" : "disable").commit();
		SketchwareUtil.showMessage(getApplicationContext(), "پەیڤان توماربکە");
		linear11.setVisibility(View.GONE);
		// With no stored data and no signed-in user, this signs in and opens the refresh screen.
		// With no data and a user already signed in, nothing loads and linear11 stays hidden.
		if (savelaut.getString("b11", "").equals("")) {
			if (FirebaseAuth.getInstance().getCurrentUser() == null) {
				auth.signInWithEmailAndPassword("user@example.com", "user@example.com".concat(pisCl)).addOnCompleteListener(this, _auth_sign_in_listener);
				instaling.setClass(getApplicationContext(), RefreshdataActivity.class);
				startActivity(instaling);
			}
		}
		else {
			listmap = new Gson().fromJson(savelaut.getString("b11", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			// The loaded list is serialized back into saved, which the filter parses on every
			// keystroke.
			saved = new Gson().toJson(listmap);
			linear11.setVisibility(View.VISIBLE);
			listview2.setAdapter(new Listview2Adapter(listmap));
			((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
		}
		if (!savelaut.getString("b11", "").equals("")) {
			// Starting from an unset value: this start writes "0", the next opens RklamActivity
			// and writes "1", and the one after writes "0" again.
			if (rkll.getString("rkl", "").equals("0")) {
				rkll.edit().putString("rkl", "1").commit();
				rkl.setClass(getApplicationContext(), RklamActivity.class);
				startActivity(rkl);
			}
			else {
				rkll.edit().putString("rkl", "0").commit();
			}
		}
		_setElevation(li_rez3, 5);
		_setElevation(li_rez1, 5);
		_setElevation(linear40, 5);
		_circlegrovrsp(li_rez3);
		_circlegrovrsp(li_rez1);
		_circlegrovrsp(linear40);
		_circlegrovrsp(linear37);
		_circlegrovrsp(linear39);
		_circlegrovrsp(textview11);
		_setElevation(textview11, 5);
		textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pesheng.ttf"), Typeface.BOLD);
		textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nrtt.ttf"), Typeface.BOLD);
		// The history button shows only after at least one row has been tapped.
		if (history.getString("history1", "").equals("")) {
			button1.setVisibility(View.GONE);
		}
		else {
			button1.setVisibility(View.VISIBLE);
		}
		_animationlist(linear33);
		_animationlist(linear11);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		derketn.setTitle("دەرچوون...");
		derketn.setPositiveButton(" ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		derketn.create().show();
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finishAffinity();
					}
				});
			}
		};
		// The delay is in milliseconds. The task runs on the Timer thread, which is why it posts
		// finishAffinity to the UI thread.
		_timer.schedule(t, 500);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		_fab.setVisibility(View.VISIBLE);
		_animationlist(linear33);
		_animationlist(linear11);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		_fab.setVisibility(View.VISIBLE);
		_animationlist(linear33);
		_animationlist(linear11);
	}
	
	@Override
	public void onDestroy() {
		// Removing both child listeners stops database callbacks from touching views after
		// destruction. The recognizer and the speech engine are released here too.
		super.onDestroy();
		postik.removeEventListener(_postik_child_listener);
		ag.removeEventListener(_ag_child_listener);
		sp.destroy();
		txttospch.shutdown();
	}
	
	/**
	 * The value is in pixels and is cast to float for View.setElevation.
	 */
	private void _setElevation(final View _v, final double _elevation) {
		_v.setElevation((float)_elevation);
	}
	
	
	private void _createChannel() {
	}
	/**
	 * Sets the framework action bar title in a font from assets/fonts, applying TypefaceSpan over
	 * the whole text.
	 */
	private void _ToolBar(final String _text, final String _font) {
		
		SpannableString ss = new SpannableString(_text);
		ss.setSpan(new TypefaceSpan(this, _font), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getActionBar().setTitle(ss);
		
	}
	
	
	private void _textchange() {
	}
	
	
	/**
	 * Replaces the view's background with a white fill and 10 px corners.
	 */
	private void _circle(final View _view) {
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		d.setColor(Color.parseColor("#ffffff"));
		d.setCornerRadius(10);
		 _view.setBackground(d);
	}
	
	
	/**
	 * Fills the message builder with one English sentence and its translation chosen by rste_nm.
	 * It also sets the icon; initializeLogic shows the dialog.
	 */
	private void _rste() {
		message.setTitle("تو ڤێ رستێ دزانی؟");
		// The checks are separate ifs, but only one can match because rste_nm holds a single
		// value.
		if (rste_nm == 1) {
			message.setMessage("I don't understand. \nئەز تێناگەهم.");
		}
		if (rste_nm == 2) {
			message.setMessage("Nice to meet you.\nب دیتنا تە خۆشحالم.");
		}
		if (rste_nm == 3) {
			message.setMessage("Where are you from?\nتو خەلکێ کیڤەی؟");
		}
		if (rste_nm == 4) {
			message.setMessage("Can you speak slower?\nئەرێ دێ شێی هێدیتر ئاخڤی؟");
		}
		if (rste_nm == 5) {
			message.setMessage("Could you please repeat that? \nئەرێ دێ شێی دووبارەکی؟\n");
		}
		if (rste_nm == 6) {
			message.setMessage("Take your time.\nب دلێ خۆ.");
		}
		if (rste_nm == 7) {
			message.setMessage("What do you mean? \nمەبەستا تە چییە؟");
		}
		if (rste_nm == 8) {
			message.setMessage("I can't hear you.\nمن گوھ ل تە نینە.");
		}
		if (rste_nm == 9) {
			message.setMessage("This is very important.\nئەڤە گەلەک گرنگە.");
		}
		if (rste_nm == 10) {
			message.setMessage("Thank you very much.\nگەلەک سوپاس بۆ تە.");
		}
		if (rste_nm == 11) {
			message.setMessage("I'm thirsty.\nئەز یێ تێهنی مە.");
		}
		if (rste_nm == 12) {
			message.setMessage("I have a headache.\nسەرێ من یێ د ئێشیت.");
		}
		// The icon is set whatever the number, so the dialog always shows it.
		message.setIcon(R.drawable.icon);
	}
	
	
	private void _imageshare(final String _imgname) {
	}
	
	
	private void _add(final String _bx) {
		imageuri = "";
		
	}
	
	
	/**
	 * Blue fill with 100 px corners, which rounds short views into a pill shape.
	 */
	private void _circlegrovr(final View _view) {
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		d.setColor(Color.parseColor("#1976d2"));
		d.setCornerRadius(100);
		 _view.setBackground(d);
	}
	
	
	/**
	 * Plays the platform slide_in_left animation, with its duration overridden to 500 ms.
	 */
	private void _animationlist(final View _view) {
		android.view.animation.Animation anim = android.view.animation.AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
		anim.setDuration(500);
		_view.startAnimation(anim);
	}
	
	
	/**
	 * Same 100 px rounding as _circlegrovr, but with a white fill.
	 */
	private void _circlegrovrsp(final View _view) {
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		d.setColor(Color.parseColor("#ffffff"));
		d.setCornerRadius(100);
		 _view.setBackground(d);
	}
	
	
	/**
	 * Builds rows from R.layout.costum1 and highlights the current query in each English label.
	 * Count and items come from _data, while labels are read from the activity's listmap.
	 */
	public class Listview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row is reused as it is, so any field not set below keeps its earlier
			// content.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.costum1, null);
			}
			
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final LinearLayout linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final LinearLayout linear11 = (LinearLayout) _view.findViewById(R.id.linear11);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			
			// Without an "En" key, the row keeps whatever text its recycled view last had.
			if (listmap.get(_position).containsKey("En")) {
				textview1.setText(listmap.get(_position).get("En").toString());
			}
			text = textview1.getText().toString();
			col_find = "<font color='red'>".concat(search.concat("</font>"));
			// Every case-sensitive occurrence of search is wrapped in a red font tag, then
			// rendered with Html.fromHtml. Example: "apple" with the query "pp" becomes a<font
			// color='red'>pp</font>le.
			text = text.replace(search, col_find);
			textview1.setText(Html.fromHtml(text));
			positions = _position;
			_circlegrovr(linear10);
			_circle(linear6);
			_setElevation(linear10, 5);
			
			return _view;
		}
	}
	
	/**
	 * Applies one typeface both when measuring and when drawing, so widths and rendering stay the
	 * same; subpixel positioning is turned on in both.
	 */
	public class TypefaceSpan extends MetricAffectingSpan {
		/** An <code>LruCache</code> for previously loaded typefaces. */
		private LruCache<String, Typeface> typefaceCache =
				new LruCache<String, Typeface>(12);
		
		private Typeface mTypeface;
		
		/**
		 * Load the {@link Typeface} and apply to a {@link Spannable}.
		 */
		public TypefaceSpan(Context context, String typefaceName) {
			// Typefaces are looked up by file name in this span's own LRU cache of up to 12
			// entries, which is not shared with other spans.
			mTypeface = typefaceCache.get(typefaceName);
			
			// Only a cache miss reads the font file; the name is resolved under assets/fonts.
			if (mTypeface == null) {
				mTypeface = Typeface.createFromAsset(context.getApplicationContext()
                                                             .getAssets(), String.format("fonts/%s", typefaceName));
				
				// Cache the loaded Typeface
				typefaceCache.put(typefaceName, mTypeface);
			}
		}
		
		@Override
		public void updateMeasureState(TextPaint p) {
			p.setTypeface(mTypeface);
			
			p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		
		@Override
		public void updateDrawState(TextPaint tp) {
			tp.setTypeface(mTypeface);
			
			tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
	}
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The coordinates are relative to the window, not the screen; index 0 of the array is x.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same lookup as getLocationX, returning index 1, the y coordinate.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both bounds are inclusive: for 1 and 13, nextInt(13) gives 0 to 12, and adding 1 gives 1 to
	 * 13.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Only positions whose checked flag is true are kept, as doubles, in the order the
	 * SparseBooleanArray holds its keys.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels using the screen density; for example, 16 dp at density 2.0 gives 32
	 * px.
	 */
	@Deprecated
	public float getDip(int _input){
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
	
}
