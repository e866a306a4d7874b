/*
 * Stand-in for the Google Mobile Ads SDK class of this name (the real SDK is not served here).
 * It never has an ad: see README.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
