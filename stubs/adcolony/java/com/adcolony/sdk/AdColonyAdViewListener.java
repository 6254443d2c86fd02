/*
 * Stand-in for the AdColony ads SDK (ads, not served by any registry here). It shows no ad.
 */
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {

    public abstract void onRequestFilled(AdColonyAdView ad);
}
