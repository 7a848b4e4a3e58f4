package app.bounce;

import android.util.Log;

import cz.syvarex.bounce.BounceActivity;

public final class AdErrorHandler {
    public final BounceActivity activity;

    public AdErrorHandler(BounceActivity activity) {
        this.activity = activity;
    }

    /**
     * A null result skips the log line. Ads are re-initialised whenever consentInformation.a() is true,
     * whatever the result.
     */
    public final void onAdResult(b8.a_2 result) {
        if (result != null) {
            Log.w(
                "",
                result.a + ": " + result.b);
        }
        if(activity.consentInformation.a())
            activity.initAds();
    }
}
