// Stand-in for Firebase Auth's FirebaseUser (sign-in is not rebuilt).
package com.google.firebase.auth;

/**
 * Has no members here; Firebase Auth's FirebaseUser offers getUid and more.
 */
public class FirebaseUser {
}
