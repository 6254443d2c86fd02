/*
 * Stand-in for the AdColony ads SDK (ads, not served by any registry here). It shows no ad.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {

    AdColonyAdView(Context context) {
        super(context);
    }
}
