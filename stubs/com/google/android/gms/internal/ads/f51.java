// Stand-in for the ads SDK's logger; j logs an error with its cause.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class f51 {
    public static void j(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
