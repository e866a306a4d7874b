/*
 * Stand-in for the Facebook Audience Network SDK class of this name (the real SDK is not served
 * here). It never has an ad: see README.
 */
package com.facebook.ads;

public class AdSettings {

    /** No test ads either: nothing to register. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
