/*
 * Stand-in for the Google Mobile Ads SDK class of this name (the real SDK is not served here).
 * It never has an ad: see README.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code that a load with no ad to show reports. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
