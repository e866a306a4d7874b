/*
 * Replacement for the Firebase Realtime Database class of this name (the real SDK is not served
 * here): it serves the JSON tree of the file named by the system property firebase.database.file.
 * See README.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** The node mapped to the class, or null where the node is missing. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null || node.isJsonNull()) {
            return null;
        }
        return new Gson().fromJson(node, valueType);
    }
}
