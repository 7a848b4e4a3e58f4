// Stand-in for the ads SDK's interstitial ad and its loading: with a network the callback gets a new ad on the main thread, without one a network error.
package e4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ul;

import t3.d_2;
import t3.h;

public abstract class a_2 {
    /** Loads an interstitial for the ad unit and hands the result to the callback. */
    public static void a(Context context, String adUnitId, d_2 request, b_2 callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                callback.j(new ul());
            } else {
                callback.b(new h(2, "Network error"));
            }
        });
    }
}
