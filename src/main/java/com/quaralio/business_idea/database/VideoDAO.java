package com.quaralio.business_idea.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quaralio.business_idea.constants.VideoConstant;
import com.quaralio.business_idea.model.VideoVO;

import java.util.ArrayList;

public class VideoDAO {

    /**
     * Replaces a row with the same id, so a video watched again moves to the top.
     */
    public void insertVideo(SQLiteDatabase db, VideoVO video) {
        db.insertWithOnConflict(VideoConstant.TABLE_NAME, null, video.getContentValues(video), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * History rows are those with is_favorite 0, favourites those with 1; newest first
     * (the row written last first within the same second).
     */
    public ArrayList<VideoVO> selectVideo(SQLiteDatabase db, boolean isHistory) {
        ArrayList<VideoVO> list = new ArrayList<VideoVO>();
        Cursor cursor = db.query(VideoConstant.TABLE_NAME, null, VideoConstant.COLUMN_IS_FAVORITE + " = ?",
                new String[]{isHistory ? "0" : "1"}, null, null, VideoConstant.COLUMN_PUB_DATE + " DESC, rowid DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(new VideoVO(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void deletedVideo(SQLiteDatabase db, VideoVO video) {
        db.delete(VideoConstant.TABLE_NAME, VideoConstant.COLUMN_ID + " = ?", new String[]{video.getId()});
    }

    public void deleteAll(SQLiteDatabase db) {
        db.delete(VideoConstant.TABLE_NAME, null, null);
    }
}
