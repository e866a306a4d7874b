/*
 * Replacement for the Firebase Realtime Database class of this name (the real SDK is not served
 * here): it serves the JSON tree of the file named by the system property firebase.database.file.
 * See README.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
