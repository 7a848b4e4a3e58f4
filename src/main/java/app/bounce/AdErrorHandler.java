package app.bounce;

import android.util.Log;

import com.google.android.ump.FormError;

import cz.syvarex.bounce.BounceActivity;

public final class AdErrorHandler {
    public final BounceActivity activity;

    public AdErrorHandler(BounceActivity activity) {
        this.activity = activity;
    }

    /**
     * A null result skips the log line. Ads are re-initialised whenever consentInformation.canRequestAds() is true,
     * whatever the result.
     */
    public final void onAdResult(FormError result) {
        if (result != null) {
            Log.w(
                "",
                result.errorCode + ": " + result.message);
        }
        if(activity.consentInformation.canRequestAds())
            activity.initAds();
    }
}
