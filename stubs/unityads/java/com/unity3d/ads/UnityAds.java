/*
 * Stand-in for the Unity Ads SDK (rewarded video ads, not served by any registry here). It shows no
 * ad: it is never initialized, no ad is ever ready, and it never calls a listener.
 */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    /** How a shown ad ended. */
    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    /** Why the ads could not be served. The stand-in reports none. */
    public enum UnityAdsError {
    }

    /** Would start the ads for the game; the stand-in keeps nothing and calls no listener. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    /** Whether the ads were initialized: never here. */
    public static boolean isInitialized() {
        return false;
    }

    /** Whether an ad is ready for the placement: never here. */
    public static boolean isReady(String placementId) {
        return false;
    }

    /** Would show the placement's ad; the stand-in shows nothing. */
    public static void show(Activity activity, String placementId) {
    }
}
