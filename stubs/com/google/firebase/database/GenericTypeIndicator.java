// Stand-in for the Firebase Realtime Database's GenericTypeIndicator (see FirebaseDatabase):
// only names the type that DataSnapshot.getValue hands back.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
