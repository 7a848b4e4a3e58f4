// Stand-in for the ads SDK's load callback of a rewarded ad.
package com.google.android.gms.internal.ads;

public interface yq {
    void onAdFailedToLoad(int code);
}
