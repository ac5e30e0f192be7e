/*
 * Base class for the Robolectric tests. Before each test it resets the database and auth instances
 * by reflection and installs, once per JVM, an https handler that refuses or redirects requests to
 * a local server. The static helpers drive the main looper: put and read idle it after each
 * database call so their callbacks have run before they return. The instance helpers seed
 * preferences, start activities and follow the intents they fire, so a test can walk from screen
 * to screen as a user would.
 */
package com.my.dic.en.ku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up: a fresh database and sign-in, no network, and helpers to drive the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	/**
	 * Three pairs: cat and cats both contain ca, which the search test relies on, and Water lets a
	 * lower-case query test case folding.
	 */
	static final String WORDS = "[{\"En\":\"cat\",\"Ku\":\"پشیک\"},{\"En\":\"cats\",\"Ku\":\"پشیکێن\"},{\"En\":\"Water\",\"Ku\":\"ئاڤ\"}]";
	/**
	 * Created once and shared by every test in the JVM; only the status and port properties change
	 * between tests.
	 */
	static HttpServer server;
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() throws Exception {
		// Sets the private static field named instance to null in both classes; getDeclaredField
		// throws if a class has no such field.
		for (Class<?> stub : new Class<?>[] {FirebaseDatabase.class, FirebaseAuth.class}) {
			Field instance = stub.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// Every test starts offline until it calls online, which sets the port again.
		System.clearProperty("test.port");
		// https requests go to this machine's test server while test.port is set, else they fail
		if (System.getProperty("test.factory") == null) {
			System.setProperty("test.factory", "set");
			// Returning null for other protocols keeps their default handlers, so the http URL
			// built below is not routed back here.
			URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					if (System.getProperty("test.port") == null) {
						throw new IOException("offline");
					}
					return new URL("http://127.0.0.1:" + System.getProperty("test.port") + url.getFile()).openConnection();
				}
			});
		}
	}

	/** Answers every https request with the given status from a server on 127.0.0.1. */
	static void online(int status) throws IOException {
		if (server == null) {
			// Port 0 lets the system pick a free port, which is read back below.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				byte[] body = "ok".getBytes();
				// The status is read on each request from test.status, so a later online call
				// changes the answers of the same running server.
				exchange.sendResponseHeaders(Integer.getInteger("test.status"), body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			server.start();
		}
		System.setProperty("test.status", String.valueOf(status));
		System.setProperty("test.port", String.valueOf(server.getAddress().getPort()));
	}

	/**
	 * Runs every task queued on the main looper, such as the Runnables that runOnUiThread posts.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread until the condition holds, for 5 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each round sleeps 10 ms then idles the looper; the final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
	 * last key. updateChildren changes only the named keys and leaves the others as they were.
	 */
	static void put(String path, String... keysAndValues) {
		HashMap<String, Object> values = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			values.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		FirebaseDatabase.getInstance().getReference(path).updateChildren(values);
		idle();
	}

	/** The node at path as the database holds it now. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> read(String path) {
		// A one-element array lets the anonymous listener hand its result back; a missing node, or
		// a callback that has not run, returns null.
		final Object[] value = new Object[1];
		FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				value[0] = snapshot.getValue(new GenericTypeIndicator<Map<String, Object>>() {});
			}

			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		idle();
		return (Map<String, Object>) value[0];
	}

	/**
	 * Looks only at fields declared by the object's own class, not its superclasses; a missing
	 * name fails the test with an AssertionError.
	 */
	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Activity.MODE_PRIVATE);
	}

	<T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs the launch sequence up to a resumed, visible activity; idle then lets work it
		// posted finish.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts MainActivity with RECORD_AUDIO granted, storing the word list first when given. */
	MainActivity main(String words) {
		if (words != null) {
			prefs("savelaut").edit().putString("b11", words).commit();
		}
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		return start(MainActivity.class, null);
	}

	Intent next() {
		// Each call removes one recorded activity start and returns null once none are left.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Launches the next started activity of the given class, as the system would. */
	<T extends Activity> T follow(Class<T> screen) {
		Intent intent = next();
		while (!intent.getComponent().getClassName().equals(screen.getName())) {
			intent = next();
		}
		return start(screen, intent);
	}

	static void assertStarts(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T view(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}
}
