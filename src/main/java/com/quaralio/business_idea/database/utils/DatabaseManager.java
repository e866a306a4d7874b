package com.quaralio.business_idea.database.utils;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one open database of the app. Queries run on the caller's thread, one at a time.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final SQLiteOpenHelper helper;

    private DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized void initialize(SQLiteOpenHelper helper) {
        instance = new DatabaseManager(helper);
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public synchronized void executeQuery(QueryExecutor executor) {
        executor.run(helper.getWritableDatabase());
    }
}
