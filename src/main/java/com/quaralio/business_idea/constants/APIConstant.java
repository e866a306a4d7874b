package com.quaralio.business_idea.constants;

import com.quaralio.business_idea.R;

public class APIConstant {

    /**
     * The YouTube Data API base address; the system property youtube.api.base points it at
     * another server (the replacement in stubs/).
     */
    public static final String BASE_YOUTUBE_API = System.getProperty("youtube.api.base", "https://www.googleapis.com/youtube/v3/");

    public static final String BASE_YOUTUBE_URL = "https://www.youtube.com/watch?v=";

    public static final String PLAY_LIST = "##PLAY_LIST##";

    /* The caller replaces PLAY_LIST by a playlist id and appends the page token */
    public static final String API_VIDEO = BASE_YOUTUBE_API + "playlistItems?part=snippet&maxResults=20&playlistId="
            + PLAY_LIST + "&key=YOUR_API_KEY&pageToken=";

    public static final String DELETED_VIDEO = "Deleted video";
    public static final String PRIVATE_VIDEO = "Private video";

    /* One playlist per entry of R.array.categories, in the same order */
    public static final String[] VIDEO_PLAYLISTS_KEY = {
            "PLbusinessIdeasStartUp",
            "PLbusinessIdeasSmallShop",
            "PLbusinessIdeasFarming",
            "PLbusinessIdeasOnline",
            "PLbusinessIdeasSuccessStory"
    };

    public static final int[] VIDEO_PLAYLISTS_ICONS = {
            R.drawable.ic_category_start_up,
            R.drawable.ic_category_small_shop,
            R.drawable.ic_category_farming,
            R.drawable.ic_category_online,
            R.drawable.ic_category_success_story
    };
}
