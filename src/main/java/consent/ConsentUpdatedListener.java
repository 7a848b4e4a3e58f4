package consent;

import app.bounce.AdErrorHandler;

import cz.syvarex.bounce.BounceActivity;

/**
 * The consent information is up to date, so the consent form step runs and its result
 * goes to AdErrorHandler.
 */
public final class ConsentUpdatedListener implements Runnable {
    public final BounceActivity activity;

    public ConsentUpdatedListener(BounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        r5.b_2.loadAndShowConsentFormIfRequired(activity, new AdErrorHandler(activity)::onAdResult);
    }
}
