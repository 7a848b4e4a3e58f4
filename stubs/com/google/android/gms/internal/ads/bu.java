// Stand-in for the consent SDK's consent information update task: with a network it marks the information current (no form required) and calls the success listener, without one it hands the failure listener a network error.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.function.Consumer;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

import r5.b_2;

public final class bu implements Runnable {
    private final b_2 client;
    private final Activity activity;
    private final Runnable onSuccess;
    private final Consumer<FormError> onFailure;

    public bu(b_2 client, Activity activity, ConsentRequestParameters parameters, Runnable onSuccess, Consumer<FormError> onFailure) {
        this.client = client;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onFailure.accept(new FormError(2, "No network connection for the consent information"));
            return;
        }
        client.preferences.edit().putBoolean(b_2.CAN_REQUEST_ADS, true).apply();
        onSuccess.run();
    }
}
