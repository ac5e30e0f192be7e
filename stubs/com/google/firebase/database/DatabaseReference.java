// Stand-in for the Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): a
// path in the in-memory tree.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference {
	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	public DatabaseReference child(String name) {
		return new DatabaseReference(database, path + "/" + name);
	}

	/**
	 * Keys here are a dash and a time-based number, while Firebase push keys are 20-character IDs.
	 */
	public DatabaseReference push() {
		return child(database.pushKey());
	}

	public String getKey() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public void updateChildren(Map<String, Object> values) {
		database.write(path, values);
	}

	public void removeValue() {
		database.write(path, null);
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.listen(path, listener);
		return listener;
	}

	public void removeEventListener(ChildEventListener listener) {
		database.unlisten(listener);
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final DataSnapshot snapshot = new DataSnapshot(getKey(), FirebaseDatabase.copy(database.node(path), true));
		database.post(new Runnable() {
			@Override
			public void run() {
				listener.onDataChange(snapshot);
			}
		});
	}
}
