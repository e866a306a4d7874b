/*
 * Replacement for the Firebase Realtime Database class of this name (the real SDK is not served
 * here): it serves the JSON tree of the file named by the system property firebase.database.file.
 * See README.
 */
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    /** Names the JSON file that holds the whole tree; unset, the database is empty. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Collections.<String>emptyList()).child(path);
    }
}
