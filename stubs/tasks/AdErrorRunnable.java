// Stand-in for the ads SDK's task that hands a load error code to its callback.
package tasks;

import com.google.android.gms.internal.ads.yq;

public final class AdErrorRunnable implements Runnable {
    public final int code;
    public final yq callback;

    public AdErrorRunnable(int code, yq callback) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAdFailedToLoad(code);
    }
}
