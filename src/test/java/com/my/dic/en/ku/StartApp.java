/*
 * Runs the app as a walk-through rather than a check. start must set the database file before
 * anything first calls FirebaseDatabase.getInstance. It then keeps launching whatever the last
 * screen started until none is left, and print renders each screen's visible text as an indented
 * tree.
 */
package com.my.dic.en.ku;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start, not a test (not in the default run): launches MainActivity on the sample
 * database from stubs/, grants RECORD_AUDIO when it asks, launches each activity that gets
 * started, as the system would, and prints what each screen shows.
 */
public class StartApp extends AppCase {

	@Test
	public void start() throws Exception {
		System.setProperty("firebase.database", "stubs/sample-database.json");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This first started intent is taken off the queue and is not launched.
		next();
		System.out.println("asks for " + shadowOf(main).getLastRequestedPermission().requestedPermissions[0] + ": granted");
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		// Robolectric shows no permission dialog, so the grant is given and the result callback is
		// called by hand.
		main.onRequestPermissionsResult(1000, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_GRANTED});
		idle();
		print(main);
		for (Intent intent = next(); intent != null; intent = next()) {
			print(start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
		}
	}

	static void print(Activity screen) {
		System.out.println("\n== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
		print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	static void print(View view, String indent) {
		// GONE and INVISIBLE views are skipped along with everything inside them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// This check comes before the ViewGroup one, because a ListView is also a ViewGroup. Its
		// rows are built from the adapter, so every row prints, not only the laid-out children.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println(indent + "row " + i + ":");
				print(list.getAdapter().getView(i, null, list), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(indent + (view instanceof EditText ? "[field] " : "") + ((TextView) view).getText());
		}
	}
}
