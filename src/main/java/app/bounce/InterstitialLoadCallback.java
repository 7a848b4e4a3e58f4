package app.bounce;

import com.google.android.gms.internal.ads.ul;

import cz.syvarex.bounce.BounceActivity;

public final class InterstitialLoadCallback extends e4.b_2 {
    public final BounceActivity activity;

    public InterstitialLoadCallback(BounceActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void b(t3.h error) {
        // Cleared on failure so that an earlier ad object is not kept.
        activity.interstitialAd = null;
    }

    @Override
    public final void j(Object obj) {
        e4.a_2 loadedAd = (e4.a_2) obj;
        // The loaded ad must be a ul; any other type throws ClassCastException here.
        activity.interstitialAd = (ul) loadedAd;
    }
}
