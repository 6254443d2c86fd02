/*
 * Stand-in for the AdColony ads SDK (ads, not served by any registry here). It shows no ad.
 */
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    /** Asks for a banner; the stand-in never fills it, so the listener is not called. */
    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        return false;
    }
}
