// Stand-in for the ads SDK's logger.
package util;

import android.util.Log;

public final class AdLogger {
    public static void log(String message) {
        Log.e("Ads", message);
    }
}
