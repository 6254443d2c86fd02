/*
 * Stand-in for the Unity Ads SDK (rewarded video ads, not served by any registry here). The
 * stand-in never calls a listener; see UnityAds.
 */
package com.unity3d.ads;

/** Told when an ad is ready, starts, ends or fails. */
public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
