// Stand-in for the consent SDK's client: keeps whether ads may be requested on the device, answers on the main thread and runs the consent form step.
package r5;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import com.google.android.ump.FormError;

public final class b_2 {
    public static final String CAN_REQUEST_ADS = "canRequestAds";

    public final SharedPreferences preferences;
    public final j0_2 J = new j0_2(this);
    public final Executor F = new Handler(Looper.getMainLooper())::post;

    private b_2(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /** The consent client for the context. */
    public static b_2 c(Context context) {
        return new b_2(context.getApplicationContext());
    }

    /** The consent form step: no form is ever required here, so the listener hears at once that there was no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, Consumer<FormError> listener) {
        listener.accept(null);
    }
}
