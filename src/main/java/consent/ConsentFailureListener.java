package consent;

import android.util.Log;

import java.util.function.Consumer;

/**
 * The consent request failed; the error is logged as AdErrorHandler logs one.
 */
public final class ConsentFailureListener implements Consumer<b8.a_2> {
    @Override
    public final void accept(b8.a_2 error) {
        Log.w("", error.a + ": " + error.b);
    }
}
