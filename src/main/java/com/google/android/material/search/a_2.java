package com.google.android.material.search;

import app.bounce.AdErrorHandler;

import cz.syvarex.bounce.BounceActivity;

/**
 * Kind 10: the consent information is up to date, so the consent form step runs and its result
 * goes to AdErrorHandler.
 */
public final class a_2 implements Runnable {
    public final BounceActivity b;

    public a_2(int kind, BounceActivity activity) {
        b = activity;
    }

    @Override
    public final void run() {
        r5.b_2.loadAndShowConsentFormIfRequired(b, new AdErrorHandler(b)::onAdResult);
    }
}
