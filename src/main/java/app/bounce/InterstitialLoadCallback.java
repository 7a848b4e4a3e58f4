/*
 * Receives the result of an interstitial ad load and keeps it on the activity. A successful load
 * stores the ad in activity.interstitialAd, and a failed load sets that field to null.
 */
package app.bounce;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.ul;

import cz.syvarex.bounce.BounceActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final BounceActivity activity;

    public InterstitialLoadCallback(BounceActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd loadedAd = (InterstitialAd) obj;
        // The loaded ad must also be a ul, or this cast throws ClassCastException.
        activity.interstitialAd = (ul) loadedAd;
    }
}
