/*
 * Stand-in for the Facebook Audience Network SDK class of this name (the real SDK is not served
 * here). It never has an ad: see README.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
