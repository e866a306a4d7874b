/*
 * Stand-in for the Facebook Audience Network SDK class of this name (the real SDK is not served
 * here). It never has an ad: see README.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
