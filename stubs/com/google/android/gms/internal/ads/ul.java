// Stand-in for the ads SDK's loaded interstitial ad: showing it records the activity it was shown over.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ul extends InterstitialAd {
    public Activity shownOver;

    /** Shows the interstitial over the activity. */
    public void show(Activity activity) {
        shownOver = activity;
    }
}
