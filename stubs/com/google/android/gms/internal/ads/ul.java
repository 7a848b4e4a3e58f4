// Stand-in for the ads SDK's loaded interstitial ad: showing it records the activity it was shown over.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class ul extends e4.a_2 {
    public Activity shownOver;

    /** Shows the interstitial over the activity. */
    public void b(Activity activity) {
        shownOver = activity;
    }
}
