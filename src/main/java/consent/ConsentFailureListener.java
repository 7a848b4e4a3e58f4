package consent;

import android.util.Log;

import com.google.android.ump.FormError;

import java.util.function.Consumer;

/**
 * The consent request failed; the error is logged as AdErrorHandler logs one.
 */
public final class ConsentFailureListener implements Consumer<FormError> {
    @Override
    public final void accept(FormError error) {
        Log.w("", error.errorCode + ": " + error.message);
    }
}
