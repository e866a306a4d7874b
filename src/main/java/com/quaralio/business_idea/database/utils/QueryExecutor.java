/*
 * One piece of database work, which DatabaseManager.executeQuery runs on the writable database
 * under its lock.
 */
package com.quaralio.business_idea.database.utils;

import android.database.sqlite.SQLiteDatabase;

public interface QueryExecutor {
    void run(SQLiteDatabase database);
}
