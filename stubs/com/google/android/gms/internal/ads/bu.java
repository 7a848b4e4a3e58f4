// Stand-in for the consent SDK's consent information update task: with a network it marks the information current (no form required) and calls the success listener, without one it hands the failure listener a network error.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.function.Consumer;

import b8.a_2;
import r5.b_2;
import z6.f;

public final class bu implements Runnable {
    private final b_2 client;
    private final Activity activity;
    private final Runnable onSuccess;
    private final Consumer<a_2> onFailure;

    public bu(b_2 client, Activity activity, f parameters, Runnable onSuccess, Consumer<a_2> onFailure) {
        this.client = client;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onFailure.accept(new a_2(2, "No network connection for the consent information"));
            return;
        }
        client.preferences.edit().putBoolean(b_2.CAN_REQUEST_ADS, true).apply();
        onSuccess.run();
    }
}
