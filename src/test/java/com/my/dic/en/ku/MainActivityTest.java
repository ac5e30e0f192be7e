/*
 * Tests MainActivity and the screens it opens by driving them through AppCase. Each test seeds
 * preferences or database nodes, starts a screen, performs clicks or text changes, then checks the
 * lists, toasts, dialogs, preferences and recorded intents that follow. WORDS backs most tests;
 * one begins with an empty store to exercise the download through RefreshdataActivity.
 */
package com.my.dic.en.ku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppCase {

	/**
	 * Counts adapter rows, which after a search equals the number of matches.
	 */
	static int rows(ListView list) {
		return list.getAdapter().getCount();
	}

	/**
	 * With b11 already stored, all three words are listed at once, linear11 is visible and a
	 * dialog with a fixed title is open on start.
	 */
	@Test
	public void startWithStoredListShowsWordsAndSentenceDialog() {
		MainActivity main = main(WORDS);
		assertEquals("فەرهەنگا فێربوون", main.getTitle());
		assertEquals(View.VISIBLE, view(main, R.id.linear11).getVisibility());
		assertEquals(3, rows(view(main, R.id.listview2)));
		AlertDialog sentence = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(sentence.isShowing());
		assertEquals("تو ڤێ رستێ دزانی؟", shadowOf(sentence).getTitle());
	}

	/**
	 * With no b11 yet, the first start is expected to sign in, hide linear11 and list nothing even
	 * after typing cat, until the download has run.
	 */
	@Test
	public void firstStartSignsInDownloadsWordsAndListsThem() {
		// Two children under words, so RefreshdataActivity saves two maps and its toast reports 2.
		put("words/w1", "En", "cat", "Ku", "پشیک");
		put("words/w2", "En", "dog", "Ku", "سە");
		MainActivity first = main(null);
		assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
		assertEquals(View.GONE, view(first, R.id.linear11).getVisibility());
		((EditText) view(first, R.id.edittext1)).setText("cat");
		assertEquals(0, rows(view(first, R.id.listview2)));
		// Launches the recorded RefreshdataActivity start, which reads the seeded node and writes
		// b11.
		follow(RefreshdataActivity.class);
		assertEquals("2 words saved", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs("savelaut").getString("b11", "").contains("\"En\":\"dog\""));
		// The next recorded start is the MainActivity restart with NEW_TASK and CLEAR_TASK; a
		// RefreshdataActivity start is still recorded after it.
		Intent again = next();
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, again.getFlags());
		assertStarts(RefreshdataActivity.class, next());
		// Starting MainActivity with the restart intent now finds the saved list, so both
		// downloaded words are shown.
		MainActivity listed = start(MainActivity.class, again);
		assertEquals(2, rows(view(listed, R.id.listview2)));
	}

	/**
	 * Starts are counted across main calls in one test: the first opens no other screen, the
	 * second opens RklamActivity, the third none again. main(null) keeps the b11 stored by the
	 * first call.
	 */
	@Test
	public void adScreenOpensEverySecondStartAndCloses() {
		main(WORDS);
		assertNull(next());
		main(null);
		RklamActivity ad = follow(RklamActivity.class);
		// button1 finishes the ad screen, so it is expected to be finishing.
		view(ad, R.id.button1).performClick();
		assertTrue(ad.isFinishing());
		main(null);
		assertNull(next());
	}

	/**
	 * Each answer is tried on a MainActivity built directly, without main, so no grant is made
	 * here and it asks for RECORD_AUDIO. Request code 7 is ignored and shows no toast; code 1000
	 * shows exactly one toast and lists the three stored words, whether granted or denied.
	 */
	@Test
	public void permissionAnswerRunsLogicOnce() {
		prefs("savelaut").edit().putString("b11", WORDS).commit();
		for (int answer : new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
			ShadowToast.reset();
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
			main.onRequestPermissionsResult(7, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {answer});
			assertEquals(0, ShadowToast.shownToastCount());
			main.onRequestPermissionsResult(1000, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {answer});
			assertEquals(1, ShadowToast.shownToastCount());
			assertEquals(3, rows(view(main, R.id.listview2)));
		}
	}

	/**
	 * The switch mode is saved under check in search_lists on every change, as enable or disable.
	 */
	@Test
	public void searchFiltersInBothModesCountsAndMarksQuery() {
		MainActivity main = main(WORDS);
		Switch mode = view(main, R.id.switch1);
		EditText query = view(main, R.id.edittext1);
		ListView list = view(main, R.id.listview2);
		TextView count = view(main, R.id.textview12);
		mode.setChecked(true);
		mode.setChecked(false);
		assertEquals("disable", prefs("search_lists").getString("check", ""));
		// Off, CAT matches only cat and not cats, so that mode compares whole words ignoring case;
		// the count line starts with the number of matches.
		query.setText("CAT");
		assertEquals(1, rows(list));
		assertEquals("1 - ئەنجام هاتنە دیتن", count.getText().toString());
		mode.setChecked(true);
		assertEquals("enable", prefs("search_lists").getString("check", ""));
		// On, ca matches both cat and cats, so that mode matches the start of a word.
		query.setText("ca");
		assertEquals(2, rows(list));
		assertEquals("2 - ئەنجام هاتنە دیتن", count.getText().toString());
		// Row 1 is cats; one red span from 0 to 2 covers the matched ca.
		Spanned row = (Spanned) ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textview1)).getText();
		ForegroundColorSpan[] marks = row.getSpans(0, row.length(), ForegroundColorSpan.class);
		assertEquals("cats", row.toString());
		assertEquals(1, marks.length);
		assertEquals(Color.RED, marks[0].getForegroundColor());
		assertEquals(0, row.getSpanStart(marks[0]));
		assertEquals(2, row.getSpanEnd(marks[0]));
		// No match still shows the count line, while an empty query hides it and lists every word.
		query.setText("xyz");
		assertEquals(0, rows(list));
		assertEquals(View.VISIBLE, count.getVisibility());
		query.setText("");
		assertEquals(3, rows(list));
		assertEquals(View.GONE, count.getVisibility());
	}

	/**
	 * Of two recognition results only the first, water, fills the field, and it matches Water.
	 * With the default locale set to Arabic, the mic click starts no recognizer and shows a toast
	 * instead; the finally block restores US so later tests are unaffected.
	 */
	@Test
	public void voiceResultFillsFieldAndFiltersOnlyInAnAmPmLocale() {
		MainActivity main = main(WORDS);
		view(main, R.id.imageview2).performClick();
		assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("water", "what")));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		assertEquals("water", ((EditText) view(main, R.id.edittext1)).getText().toString());
		assertEquals(1, rows(view(main, R.id.listview2)));
		Locale.setDefault(new Locale("ar"));
		try {
			MainActivity other = main(null);
			view(other, R.id.imageview2).performClick();
			assertNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
			assertEquals("زمانێ موبایلێ بگهورە بو ئینگلیزی", ShadowToast.getTextOfLatestToast());
		} finally {
			Locale.setDefault(Locale.US);
		}
	}

	/**
	 * button1 is hidden while history is empty. Tapping rows 0 and 2 opens cat in ListActivity and
	 * stores both maps in history1 in tap order. On the next start button1 shows and opens
	 * HistoryActivity, whose row 1 is the Water entry.
	 */
	@Test
	public void tappedWordOpensAndJoinsHistory() {
		MainActivity main = main(WORDS);
		ListView list = view(main, R.id.listview2);
		assertEquals(View.GONE, view(main, R.id.button1).getVisibility());
		list.performItemClick(null, 0, 0);
		ListActivity word = follow(ListActivity.class);
		assertEquals("cat", ((TextView) view(word, R.id.textview1)).getText().toString());
		assertEquals("پشیک", ((TextView) view(word, R.id.textview2)).getText().toString());
		list.performItemClick(null, 2, 2);
		assertEquals("[{\"En\":\"cat\",\"Ku\":\"پشیک\"},{\"En\":\"Water\",\"Ku\":\"ئاڤ\"}]", prefs("history").getString("history1", ""));
		MainActivity again = main(null);
		assertEquals(View.VISIBLE, view(again, R.id.button1).getVisibility());
		view(again, R.id.button1).performClick();
		ListView history = view(follow(HistoryActivity.class), R.id.listview1);
		assertEquals(2, rows(history));
		assertEquals("Water\nئاڤ", history.getAdapter().getItem(1));
	}

	/**
	 * textview13 and changelang both start Main2Activity; the second start is followed. Typing the
	 * Ku text stored with Water narrows three rows to one, and tapping it sends Water and that
	 * text to ListActivity.
	 */
	@Test
	public void kurdishSearchFindsWordAndOpensIt() {
		MainActivity main = main(WORDS);
		view(main, R.id.textview13).performClick();
		assertStarts(Main2Activity.class, next());
		view(main, R.id.changelang).performClick();
		Main2Activity search = follow(Main2Activity.class);
		ListView list = view(search, R.id.listview1);
		assertEquals(3, rows(list));
		((EditText) view(search, R.id.edittext1)).setText("ئاڤ");
		assertEquals(1, rows(list));
		list.performItemClick(null, 0, 0);
		Intent word = next();
		assertStarts(ListActivity.class, word);
		assertEquals("Water", word.getStringExtra("1en"));
		assertEquals("ئاڤ", word.getStringExtra("2ku"));
	}

	/**
	 * Saving with radiobutton1 checked stores female; checking radiobutton2 and saving again
	 * stores male, and a new screen restores it with only radiobutton2 checked.
	 */
	@Test
	public void profileIsSavedAndShownAgain() {
		view(main(WORDS), R.id.linear30).performClick();
		UserprofileActivity profile = follow(UserprofileActivity.class);
		((EditText) view(profile, R.id.edittext1)).setText("Azad");
		((EditText) view(profile, R.id.edittext2)).setText("Duhok");
		((EditText) view(profile, R.id.edittext3)).setText("Teacher");
		((RadioButton) view(profile, R.id.radiobutton1)).setChecked(true);
		view(profile, R.id.button1).performClick();
		assertEquals("Azad", prefs("my_account_data").getString("myaccount", ""));
		assertEquals("Duhok", prefs("my_account_data").getString("mylocation", ""));
		assertEquals("Teacher", prefs("my_account_data").getString("myjob", ""));
		assertEquals("female", prefs("my_account_data").getString("sex", ""));
		((RadioButton) view(profile, R.id.radiobutton2)).setChecked(true);
		view(profile, R.id.button1).performClick();
		UserprofileActivity again = start(UserprofileActivity.class, null);
		assertEquals("Teacher", ((EditText) view(again, R.id.edittext3)).getText().toString());
		assertTrue(((RadioButton) view(again, R.id.radiobutton2)).isChecked());
		assertFalse(((RadioButton) view(again, R.id.radiobutton1)).isChecked());
	}

	/**
	 * The agehdar/sample_user node drives the banner live: usrnm and text fill two text views, and
	 * imgads 1 shows the update image while 0 hides it. After agehdar/other changes the banner is
	 * gone, and a later change to sample_user shows it again; linear44 hides it by hand.
	 */
	@Test
	public void noticeBannerFollowsItsNode() {
		put("agehdar/sample_user", "usrnm", "Admin", "text", "New words", "imgads", "1");
		MainActivity main = main(WORDS);
		View banner = view(main, R.id.linear33);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("Admin", ((TextView) view(main, R.id.textview11)).getText().toString());
		assertEquals("New words", ((TextView) view(main, R.id.textview9)).getText().toString());
		assertEquals(View.VISIBLE, view(main, R.id.imageview10).getVisibility());
		put("agehdar/sample_user", "text", "More words", "imgads", "0");
		assertEquals("More words", ((TextView) view(main, R.id.textview9)).getText().toString());
		assertEquals(View.GONE, view(main, R.id.imageview10).getVisibility());
		put("agehdar/other", "imgads", "0");
		put("agehdar/other", "imgads", "1");
		assertEquals(View.GONE, banner.getVisibility());
		put("agehdar/sample_user", "text", "Back");
		assertEquals(View.VISIBLE, banner.getVisibility());
		view(main, R.id.linear44).performClick();
		assertEquals(View.GONE, banner.getVisibility());
		// A destroyed activity keeps its last text when the node changes later, so the listener is
		// expected to stop with the activity.
		MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
		idle();
		put("agehdar/sample_user", "text", "After close");
		assertEquals("Back", ((TextView) view(closed, R.id.textview9)).getText().toString());
	}

	/**
	 * Both imageview10 and img_updateicon must send an ACTION_VIEW intent for the app's store
	 * page.
	 */
	@Test
	public void updateIconsOpenStorePage() {
		MainActivity main = main(WORDS);
		for (int icon : new int[] {R.id.imageview10, R.id.img_updateicon}) {
			view(main, icon).performClick();
			Intent store = next();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.my.dic.en.ku", store.getDataString());
		}
	}

	/**
	 * In the settings dialog the positive button only shows a toast and starts nothing, while the
	 * negative button starts RefreshdataActivity; li_rez1 starts it directly.
	 */
	@Test
	public void settingsDialogDownloadsOrWaitsAndAboutOpens() {
		MainActivity main = main(WORDS);
		view(main, R.id.imageview11).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("بو دەمەکێ دی", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		view(main, R.id.imageview11).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertStarts(RefreshdataActivity.class, next());
		view(main, R.id.li_rez1).performClick();
		assertStarts(RefreshdataActivity.class, next());
		view(main, R.id.linear31).performClick();
		View about = follow(AboutActivity.class).getWindow().getDecorView();
		ArrayList<View> texts = new ArrayList<>();
		about.findViewsWithText(texts, main.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
		about.findViewsWithText(texts, main.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches any view whose text contains the string, ignoring case, so
		// three views hold the app name or the about text.
		assertEquals(3, texts.size());
	}

	/**
	 * The first back press only shows a dialog; the activity then finishes on its own, which
	 * waitFor allows up to its time limit.
	 */
	@Test
	public void backShowsDialogThenClosesTask() throws Exception {
		MainActivity main = main(WORDS);
		main.onBackPressed();
		assertEquals("دەرچوون...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(main.isFinishing());
		waitFor(main::isFinishing);
	}
}
