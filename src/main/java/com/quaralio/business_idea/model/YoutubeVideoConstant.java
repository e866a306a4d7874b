/*
 * Holds two key strings, items and data, as public static fields.
 */
package com.quaralio.business_idea.model;

public class YoutubeVideoConstant extends AbstractModel {
    private static final long serialVersionUID = 1L;

    public static String items = "items";
    public static String data = "data";
}
