/*
 * Video record that moves between SQLite cursors and ContentValues using the six VideoConstant
 * column names. The Cursor constructor reads the row at the cursor's current position and passes
 * description through KhUniRender.getUnicodeReplace; getContentValues builds the column-to-value
 * map that Android's database calls take. Both use the same columns, so a new field means changing
 * both.
 */
package com.quaralio.business_idea.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.quaralio.business_idea.constants.VideoConstant;
import com.quaralio.business_idea.widget.KhUniRender;

public class VideoVO extends AbstractModel {
    private static final long serialVersionUID = 1L;
    private String id;
    private String description;
    private int is_favorite;
    private String videos;
    private String url;
    private String pub_date;

    public VideoVO() {

    }

    /**
     * Reads every value from the argument vo, not from this instance, so any VideoVO can make the
     * call; a null vo throws NullPointerException.
     */
    public ContentValues getContentValues(VideoVO vo) {

        ContentValues values = new ContentValues();
        values.put(VideoConstant.COLUMN_ID, vo.getId());
        values.put(VideoConstant.COLUMN_VIDEOS, vo.getVideos());
        values.put(VideoConstant.COLUMN_IS_FAVORITE, vo.getIs_favorite());
        values.put(VideoConstant.COLUMN_DESCRIPTION, vo.getDescription());
        values.put(VideoConstant.COLUMN_URL, vo.getUrl());
        values.put(VideoConstant.COLUMN_PUB_DATE, vo.getPub_date());

        return values;
    }

    public VideoVO(Cursor cursor) {

        // A null or empty cursor leaves every field at its default: null strings and is_favorite
        // 0.
        if (cursor != null) {
            // getCount only shows the result has rows; the caller must already have moved the
            // cursor onto one, since every read uses its current position.
            if (cursor.getCount() != 0) {
                // Any failure, for example a column absent from the query so getColumnIndex gives
                // -1, is swallowed; fields read before it keep their values and the rest stay at
                // defaults.
                try {
                    id = cursor.getString(cursor.getColumnIndex(VideoConstant.COLUMN_ID));
                    description = cursor.getString(cursor.getColumnIndex(VideoConstant.COLUMN_DESCRIPTION));
                    // Applied only on this read path; getContentValues writes description exactly
                    // as the object holds it.
                    description = KhUniRender.getUnicodeReplace(description);
                    is_favorite = cursor.getInt(cursor.getColumnIndex(VideoConstant.COLUMN_IS_FAVORITE));
                    videos = cursor.getString(cursor.getColumnIndex(VideoConstant.COLUMN_VIDEOS));
                    url = cursor.getString(cursor.getColumnIndex(VideoConstant.COLUMN_URL));
                    pub_date = cursor.getString(cursor.getColumnIndex(VideoConstant.COLUMN_PUB_DATE));
                } catch (Exception e) {
                }

            }
        }

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

}
