// Stand-in for the Firebase Realtime Database client (FirebaseDatabase): the app's entry point to
// the database tree, which here is the stub server's tree read over HTTP.
package com.google.firebase.database;

/**
 * One shared database. References made from it read the tree served at
 * System.getProperty("saral.server", "http://127.0.0.1:8089/") + "firebase/".
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The reference to the root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
