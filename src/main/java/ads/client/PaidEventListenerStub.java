/*
 * Receiving side of PaidEventListener, which also provides the usual asInterface helper.
 * asInterface returns null for a null binder. It returns the local object when queryLocalInterface
 * finds a PaidEventListener under the paid-event descriptor, and otherwise it wraps the binder in
 * a PaidEventListenerProxy. d4 handles transaction codes 1 and 2 and returns false for any other
 * code.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.cd;

public final class PaidEventListenerStub extends bd implements PaidEventListener {
    public PaidEventListenerStub(String str) {
        super(str);
    }

    /**
     * A local result means the binder lives in this process, so calls skip parcelling. A remote
     * binder gets a proxy so that calls are marshalled.
     */
    public static PaidEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        return queryLocalInterface instanceof PaidEventListener ? (PaidEventListener) queryLocalInterface : new PaidEventListenerProxy(iBinder);
    }

    @Override // adclient.PaidEventListener
    public final boolean isEnabled() {
        return true;
    }

    @Override // adclient.PaidEventListener
    public final void onPaidEvent(zzt event) {
    }

    @Override // com.google.android.gms.internal.ads.bd
    public final boolean d4(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // Transaction 2 always reports the listener as enabled.
            reply.writeNoException();
            ClassLoader classLoader = cd.a;
            // The 1 is the boolean true written as an int, mirroring isEnabled.
            reply.writeInt(1);
            return true;
        }
        // Transaction 1 reads the paid event and ignores it.
        zzt event = (zzt) cd.a(data, zzt.CREATOR);
        cd.b(data);
        reply.writeNoException();
        return true;
    }
}
