// Stand-in for the ads SDK's paid event listener proxy, which calls a listener in another process.
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.cd;

public final class PaidEventListenerProxy extends ad implements PaidEventListener {
    public PaidEventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", 0);
    }

    @Override
    public boolean isEnabled() {
        Parcel reply = H2(e0(), 2);
        boolean enabled = reply.readInt() != 0;
        reply.recycle();
        return enabled;
    }

    @Override
    public void onPaidEvent(zzt event) {
        Parcel data = e0();
        cd.c(data, event);
        K2(data, 1);
    }
}
