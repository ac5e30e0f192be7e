// Stand-in for Firebase Auth (sign-in is not rebuilt): every sign-in succeeds and sets the
// current user, which is null until then, and hands back a finished Task.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
	private static FirebaseAuth instance;
	private FirebaseUser currentUser;

	public static synchronized FirebaseAuth getInstance() {
		if (instance == null) {
			instance = new FirebaseAuth();
		}
		return instance;
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	/**
	 * Email and password are ignored, while Firebase Auth checks them and may fail the Task.
	 */
	public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
		currentUser = new FirebaseUser();
		return Tasks.forResult(new AuthResult() {
		});
	}
}
