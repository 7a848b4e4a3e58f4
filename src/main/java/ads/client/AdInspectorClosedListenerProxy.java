/*
 * Sending side of AdInspectorClosedListener. It is built from an IBinder, a descriptor and a code,
 * all handed to its superclass. onAdInspectorClosed puts the zze into the parcel that e0 returns
 * and passes that parcel to K2 with transaction code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.cd;

public final class AdInspectorClosedListenerProxy extends ad implements AdInspectorClosedListener {
    public AdInspectorClosedListenerProxy(IBinder iBinder, String str, int code) {
        super(iBinder, str, code);
    }

    @Override // ads.client.AdInspectorClosedListener
    public final void onAdInspectorClosed(zze info) {
        Parcel parcel = e0();
        cd.c(parcel, info);
        // Code 1 is the only code AdInspectorClosedListenerStub.d4 accepts, so the two sides must
        // keep this number in step.
        K2(parcel, 1);
    }
}
