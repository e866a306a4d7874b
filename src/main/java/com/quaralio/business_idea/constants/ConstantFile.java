package com.quaralio.business_idea.constants;

public class ConstantFile {

    /* Caches the first page of the playlist for offline use */
    public static final String VIDEO_FILE_NAME = "video_list.json";
}
