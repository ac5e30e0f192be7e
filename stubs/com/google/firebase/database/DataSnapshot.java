// Stand-in for the Firebase Realtime Database's DataSnapshot (see FirebaseDatabase): a copy of
// one node, taken when the event was raised.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;

public class DataSnapshot {
	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Ignores the indicator and casts an unordered copy; Firebase converts the value to the
	 * indicated type.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) FirebaseDatabase.copy(value, false);
	}

	public Iterable<DataSnapshot> getChildren() {
		ArrayList<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
				children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
			}
		}
		return children;
	}
}
