// Stand-in for the ads SDK's interstitial ad and its loading: with a network the callback gets a new ad on the main thread, without one a network error.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.ul;

public abstract class InterstitialAd {
    /** Loads an interstitial for the ad unit and hands the result to the callback. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                callback.onAdLoaded(new ul());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(2, "Network error"));
            }
        });
    }
}
