/*
 * Stand-in for the AdColony ads SDK (ads, not served by any registry here). It shows no ad.
 */
package com.adcolony.sdk;

public class AdColonyAdSize {

    /** The banner size. */
    public static final AdColonyAdSize BANNER = new AdColonyAdSize();

    AdColonyAdSize() {
    }
}
