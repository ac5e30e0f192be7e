// Stand-in for the Firebase Realtime Database (a server that can't be had here): a working
// in-memory tree in this process. Children are kept in key order, and push keys grow with time.
// The starting tree is read from the JSON file that the system property "firebase.database"
// names, when it is set. Listeners are called later on the main thread, as the real ones are.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
	private static FirebaseDatabase instance;
	private final TreeMap<String, Object> root = new TreeMap<>();
	private final ArrayList<Listening> listenings = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long lastPush;

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
			String file = System.getProperty("firebase.database");
			if (file != null) {
				try (Reader reader = new FileReader(file)) {
					// Gson reads every JSON number here as a Double, where Firebase hands whole
					// numbers back as Long.
					instance.root.putAll((Map<String, Object>) copy(new Gson().fromJson(reader, Map.class), true));
				} catch (IOException e) {
					throw new IllegalStateException("cannot read " + file, e);
				}
			}
		}
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}

	/** A copy of a value: maps become TreeMaps (in key order) or HashMaps, all the way down. */
	static Object copy(Object value, boolean ordered) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> map = ordered ? new TreeMap<String, Object>() : new HashMap<String, Object>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			map.put(String.valueOf(entry.getKey()), copy(entry.getValue(), ordered));
		}
		return map;
	}

	Object node(String path) {
		Object node = root;
		for (String part : path.split("/")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
		}
		return node;
	}

	String pushKey() {
		lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
		return "-" + lastPush;
	}

	void post(Runnable event) {
		handler.post(event);
	}

	/** Sets the given children of the node at path, or removes the node when values is null. */
	@SuppressWarnings("unchecked")
	void write(String path, Map<String, Object> values) {
		String[] parts = path.split("/");
		TreeMap<String, Object> node = root;
		for (int i = 0; i < parts.length - 1; i++) {
			if (!(node.get(parts[i]) instanceof TreeMap)) {
				if (values == null) {
					return;
				}
				node.put(parts[i], new TreeMap<String, Object>());
			}
			node = (TreeMap<String, Object>) node.get(parts[i]);
		}
		String last = parts[parts.length - 1];
		if (values == null) {
			// Parents emptied by this removal stay as empty maps, where Firebase drops a node once
			// it has no children.
			node.remove(last);
		} else {
			// Null values in values stay as keys holding null, where Firebase updateChildren
			// deletes those children.
			if (!(node.get(last) instanceof TreeMap)) {
				node.put(last, new TreeMap<String, Object>());
			}
			((TreeMap<String, Object>) node.get(last)).putAll((Map<String, Object>) copy(values, true));
		}
		for (Listening listening : listenings) {
			listening.dispatch();
		}
	}

	void listen(String path, ChildEventListener listener) {
		Listening listening = new Listening(path, listener);
		listenings.add(listening);
		listening.dispatch();
	}

	void unlisten(ChildEventListener listener) {
		for (int i = listenings.size() - 1; i >= 0; i--) {
			if (listenings.get(i).listener == listener) {
				listenings.remove(i);
			}
		}
	}

	/** One child listener and the children of its node as it last told them. */
	private class Listening {
		final String path;
		final ChildEventListener listener;
		Map<String, Object> told = new TreeMap<>();

		Listening(String path, ChildEventListener listener) {
			this.path = path;
			this.listener = listener;
		}

		@SuppressWarnings("unchecked")
		void dispatch() {
			Object now = copy(node(path), true);
			final Map<String, Object> children = now instanceof Map ? (Map<String, Object>) now : new TreeMap<String, Object>();
			for (final Map.Entry<String, Object> old : told.entrySet()) {
				if (!children.containsKey(old.getKey())) {
					post(new Runnable() {
						@Override
						public void run() {
							listener.onChildRemoved(new DataSnapshot(old.getKey(), old.getValue()));
						}
					});
				}
			}
			for (final Map.Entry<String, Object> child : children.entrySet()) {
				final boolean added = !told.containsKey(child.getKey());
				if (added || !told.get(child.getKey()).equals(child.getValue())) {
					post(new Runnable() {
						@Override
						public void run() {
							DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
							if (added) {
								// previousChildName is always null here, while Firebase passes the
								// key of the sibling before it.
								listener.onChildAdded(snapshot, null);
							} else {
								listener.onChildChanged(snapshot, null);
							}
						}
					});
				}
			}
			told = children;
		}
	}
}
