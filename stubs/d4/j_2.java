// Stand-in for the ads SDK's logger.
package d4;

import android.util.Log;

public final class j_2 {
    private static final String TAG = "Ads";

    /** Logs a debug message. */
    public static void d(String message) {
        Log.d(TAG, message);
    }

    /** Logs a warning with its cause. */
    public static void j(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
