/*
 * Names of the SQLite table that holds watched and favourite videos, its columns, and the
 * statement that creates the table.
 */
package com.quaralio.business_idea.constants;

public class VideoConstant {

    public static final String TABLE_NAME = "video";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_IS_FAVORITE = "is_favorite";
    public static final String COLUMN_VIDEOS = "videos";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_PUB_DATE = "pub_date";

    /**
     * With id as the primary key, a second row for the same video id is a conflict, which
     * VideoDAO's insert settles by replacing the old row; pub_date is TEXT, so its ordering is by
     * string comparison.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_ID + " TEXT PRIMARY KEY, "
            + COLUMN_DESCRIPTION + " TEXT, "
            + COLUMN_IS_FAVORITE + " INTEGER, "
            + COLUMN_VIDEOS + " TEXT, "
            + COLUMN_URL + " TEXT, "
            + COLUMN_PUB_DATE + " TEXT)";
}
