/*
 * Drives OnlinepostActivity against posts seeded under teilenuserfb: reaching it from
 * MainActivity, row rendering, the 100-post cap, composing from the saved profile, per-account
 * view counts, sharing and the poster's profile. Rows are built by calling the adapter's getView
 * directly, so every check reruns the binding code instead of reading laid-out views. Database
 * state is read back with read, so the checks see exactly what the activity wrote.
 */
package com.my.dic.en.ku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OnlinepostActivityTest extends AppCase {
	/**
	 * Formatted once when the class loads, in the dd/MM/yyyy form the app writes to cal, so seeded
	 * posts count as today's.
	 */
	static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

	/**
	 * Seeds one post under teilenuserfb/key with every field as a String. local, time and job are
	 * fixed, views starts at "0" and keydar repeats the key. viewers is the comma-led account
	 * list, where ",me" marks a post already seen by account me.
	 */
	static void post(String key, String name, String text, String sex, String color, String date, String amPm, String viewers) {
		put("teilenuserfb/" + key, "usrnm", name, "local", "Duhok", "postext", text, "sex", sex, "bg_color", color, "cal", date,
				"am_pm", amPm, "time", "09:15:00", "job", "Teacher", "views", "0", "viewusers", viewers, "keydar", key);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Passing no convertView makes the adapter inflate and bind a fresh row on every call, which
	 * the view-count test relies on to trigger counting more than once.
	 */
	static View row(ListView feed, int position) {
		return feed.getAdapter().getView(position, null, feed);
	}

	@Test
	public void mainFabChecksConnectionBeforeOpeningBoard() throws Exception {
		MainActivity main = main(WORDS);
		View fab = view(main, R.id._fab);
		fab.performClick();
		// The fab hides on click even though the connection check then fails.
		assertEquals(View.GONE, fab.getVisibility());
		waitFor(() -> "هێلا ئینتەرنێتێ چارەبکە".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next());
		online(500);
		fab.performClick();
		// Once online, the board starts asynchronously, so the test waits for it instead of
		// asserting at once.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertStarts(OnlinepostActivity.class, next());
		// The picture, by contrast, starts the board with no waiting.
		view(main, R.id.onlinepostpic1).performClick();
		assertStarts(OnlinepostActivity.class, next());
	}

	@Test
	public void feedShowsPostsNewestFirstWithTheirFields() {
		// Keys -1 and -2 sort as strings, and the feed lists the larger key first, so Shilan's
		// post is row 0.
		post("-1", "Azad", "An older post that is longer than forty characters", "female", "red", "01/02/2020", "AM", "");
		post("-2", "Shilan", "Hello", "male", "blue", TODAY, "PM", "");
		ListView feed = view(start(OnlinepostActivity.class, null), R.id.listview1);
		assertEquals(2, feed.getAdapter().getCount());
		View newest = row(feed, 0);
		assertEquals("Shilan", text(newest, R.id.textview1));
		assertEquals("Duhok", text(newest, R.id.textview2));
		assertEquals("Hello", text(newest, R.id.textview3));
		// The 5-character text gets size 22, while the older row's 50-character text gets 14.
		assertEquals(22f, ((TextView) newest.findViewById(R.id.textview3)).getTextSize(), 0.1f);
		assertEquals("09:15:00", text(newest, R.id.textview4));
		// am_pm is shown as a word, for PM here and for AM in the older row. Because this post is
		// dated TODAY, a fixed word replaces its date, unlike the older row's raw cal.
		assertEquals("\u0626\u06ce\u06a4\u0627\u0631", text(newest, R.id.textview8));
		assertEquals("\u0626\u06d5\u06a4\u0631\u06c6", text(newest, R.id.textview6));
		assertEquals("Teacher", text(newest, R.id.textview11));
		assertEquals(" + 0", text(newest, R.id.textview9));
		// male picks malefimale_2 and female picks female. bg_color names map to fixed colors:
		// blue gives 0xFF2196F3 here and red gives 0xFFF44336 below.
		assertEquals(R.drawable.malefimale_2, shadowOf(((ImageView) newest.findViewById(R.id.imageview3)).getDrawable()).getCreatedFromResId());
		assertEquals(0xFF2196F3, ((GradientDrawable) newest.findViewById(R.id.linear16).getBackground()).getColor().getDefaultColor());
		View older = row(feed, 1);
		assertEquals(14f, ((TextView) older.findViewById(R.id.textview3)).getTextSize(), 0.1f);
		assertEquals("سپێدە", text(older, R.id.textview8));
		assertEquals("01/02/2020", text(older, R.id.textview6));
		assertEquals(R.drawable.female, shadowOf(((ImageView) older.findViewById(R.id.imageview3)).getDrawable()).getCreatedFromResId());
		assertEquals(0xFFF44336, ((GradientDrawable) older.findViewById(R.id.linear16).getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void hundredAndFirstPostDeletesOldestAndFeedIsReread() {
		// Seeds 101 posts, -100 to -200. All keys have three digits, so string order matches
		// numeric order and -100 is the oldest.
		for (int i = 100; i <= 200; i++) {
			post("-" + i, "Azad", "Post " + i, "male", "white", TODAY, "AM", "");
		}
		ListView feed = view(start(OnlinepostActivity.class, null), R.id.listview1);
		Map<String, Object> posts = read("teilenuserfb");
		// Starting the board trims the list to 100 by deleting just the oldest key, then reads the
		// feed again, so it shows 100 rows with -200 first.
		assertEquals(100, posts.size());
		assertTrue(!posts.containsKey("-100") && posts.containsKey("-101"));
		assertEquals(100, feed.getAdapter().getCount());
		assertEquals("Post 200", text(row(feed, 0), R.id.textview3));
	}

	@Test
	public void composedPostIsWrittenWithProfileAndShown() throws Exception {
		UserprofileActivity profile = start(UserprofileActivity.class, null);
		((EditText) view(profile, R.id.edittext1)).setText("Azad");
		((EditText) view(profile, R.id.edittext2)).setText("Zakho");
		((EditText) view(profile, R.id.edittext3)).setText("Driver");
		((RadioButton) view(profile, R.id.radiobutton1)).setChecked(true);
		// Saves name, place, job and sex; the checked radiobutton1 shows up as female in the
		// written post.
		view(profile, R.id.button1).performClick();
		online(200);
		OnlinepostActivity board = start(OnlinepostActivity.class, null);
		// Composing waits until the board's own connection check has set its internet field.
		waitFor(() -> "123456789".equals(field(board, "internet")));
		assertNull(read("teilenuserfb"));
		View fab = view(board, R.id._fab);
		View panel = view(board, R.id.linear41);
		EditText text = view(board, R.id.edittext1);
		fab.performClick();
		text.setText("Draft");
		// Cancelling hides the panel, brings the fab back and clears the draft.
		view(board, R.id.textview5).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, fab.getVisibility());
		assertEquals("", text.getText().toString());
		fab.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		text.setText("abc");
		// linear50 stays hidden at 3 characters and shows at 11, so text length gates it.
		assertEquals(View.GONE, view(board, R.id.linear50).getVisibility());
		text.setText("Hello board");
		assertEquals(View.VISIBLE, view(board, R.id.linear50).getVisibility());
		view(board, R.id.li_red).performClick();
		view(board, R.id.button1).performClick();
		// Sending goes through a confirm dialog, and the write happens after its positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> read("teilenuserfb") != null);
		Map.Entry<String, Object> written = read("teilenuserfb").entrySet().iterator().next();
		Map<?, ?> post = (Map<?, ?>) written.getValue();
		assertEquals("Hello board", post.get("postext"));
		assertEquals("red", post.get("bg_color"));
		assertEquals("Azad|Zakho|Driver|female", post.get("usrnm") + "|" + post.get("local") + "|" + post.get("job") + "|" + post.get("sex"));
		// The push key is copied into keydar, and cal and time come from the clock at send time.
		assertEquals(written.getKey(), post.get("keydar"));
		assertEquals(TODAY, post.get("cal"));
		assertTrue(post.get("time").toString().matches("\\d\\d:\\d\\d:\\d\\d"));
		assertEquals(View.GONE, panel.getVisibility());
		ListView feed = view(board, R.id.listview1);
		assertEquals(1, feed.getAdapter().getCount());
		assertEquals("Hello board", text(row(feed, 0), R.id.textview3));
	}

	@Test
	public void eachShownPostCountsOneViewOnceForThisAccount() {
		post("-1", "Azad", "Oldest", "male", "white", TODAY, "AM", "");
		post("-2", "Azad", "Middle", "male", "white", TODAY, "AM", "");
		post("-3", "Azad", "Seen by me", "male", "white", TODAY, "AM", ",me");
		ListView feed = view(start(OnlinepostActivity.class, null), R.id.listview1);
		// This row is built before any account is saved, and the asserts below show it counted
		// nothing.
		row(feed, 0);
		prefs("my_account_data").edit().putString("myaccount", "me").commit();
		// Newest first, positions 0,1,1,2 are -3,-2,-2,-1. -3 already lists ,me, so it stays at 0.
		// -2 counts once despite being built twice, and -1 counts once; both gain ,me.
		for (int position : new int[] {0, 1, 1, 2}) {
			row(feed, position);
		}
		Map<String, Object> posts = read("teilenuserfb");
		assertEquals("1 ,me", ((Map<?, ?>) posts.get("-1")).get("views") + " " + ((Map<?, ?>) posts.get("-1")).get("viewusers"));
		assertEquals("1 ,me", ((Map<?, ?>) posts.get("-2")).get("views") + " " + ((Map<?, ?>) posts.get("-2")).get("viewusers"));
		assertEquals("0 ,me", ((Map<?, ?>) posts.get("-3")).get("views") + " " + ((Map<?, ?>) posts.get("-3")).get("viewusers"));
	}

	@Test
	public void postIsSharedAndPosterProfileListsTheirPosts() {
		post("-1", "Azad", "First words", "male", "white", TODAY, "AM", "");
		post("-2", "Shilan", "Other words", "female", "green", TODAY, "AM", "");
		post("-3", "Azad", "Second words", "male", "black", TODAY, "AM", "");
		OnlinepostActivity board = start(OnlinepostActivity.class, null);
		ListView feed = view(board, R.id.listview1);
		// Row 0 is -3, Azad's newer post. linear24 shares its text through a chooser.
		row(feed, 0).findViewById(R.id.linear24).performClick();
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Second words", send.getStringExtra(Intent.EXTRA_TEXT));
		row(feed, 0).findViewById(R.id.linear14).performClick();
		// linear14 opens the poster's profile, which lists only Azad's two posts in key order, so
		// -3 is item 1.
		ProtileActivity profile = follow(ProtileActivity.class);
		assertEquals("Azad", ((TextView) view(profile, R.id.textview1)).getText().toString());
		ListView posts = view(profile, R.id.listview1);
		assertEquals(2, posts.getAdapter().getCount());
		assertEquals("Second words", posts.getAdapter().getItem(1));
		view(board, R.id.linear38).performClick();
		assertStarts(AboutActivity.class, next());
	}
}
