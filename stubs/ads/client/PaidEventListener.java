// Stand-in for the ads SDK's paid event listener interface (code 1: a paid event, code 2: is it enabled).
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzt;

public interface PaidEventListener extends IInterface {
    boolean isEnabled();

    void onPaidEvent(zzt event);
}
