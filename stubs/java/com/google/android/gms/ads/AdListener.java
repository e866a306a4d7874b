/*
 * Stand-in for the Google Mobile Ads SDK class of this name (the real SDK is not served here).
 * It never has an ad: see README.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
