/*
 * Stand-in for the Facebook Audience Network SDK class of this name (the real SDK is not served
 * here). It never has an ad: see README.
 */
package com.facebook.ads;

public interface Ad {
}
