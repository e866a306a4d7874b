/*
 * Opens the app's SQLite database under the caller's file name at schema version 1 and builds the
 * video table the first time the file is created.
 */
package com.quaralio.business_idea.database.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaralio.business_idea.constants.VideoConstant;

public class SqlOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public SqlOpenHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so an existing install keeps the
        // table it was first created with.
        db.execSQL(VideoConstant.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
