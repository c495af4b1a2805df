// Stand-in for the Firebase Realtime Database client (ValueEventListener): receives the data at a
// reference, or the reason it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
