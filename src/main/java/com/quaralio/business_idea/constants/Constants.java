/*
 * Shared keys and values: the language preference key and its two language codes, the home pager's
 * starting tab, and the intent extra key for the video to play.
 */
package com.quaralio.business_idea.constants;

public class Constants {

    public static final String KEY_SETTING_LANGUAGE = "KEY_SETTING_LANGUAGE";
    public static final String EN = "en";
    public static final String KM = "km";

    /* The category's video list */
    public static final int TAB_DEFAULT = 1;

    public static final String VIDEO_ID = "VIDEO_ID";
}
