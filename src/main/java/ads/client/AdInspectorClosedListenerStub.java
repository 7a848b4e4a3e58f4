/*
 * Receiving side of AdInspectorClosedListener, left abstract so a subclass supplies
 * onAdInspectorClosed. d4 accepts only transaction code 1 and returns false for every other code.
 * For code 1 it reads a zze from the incoming parcel using zze.CREATOR, passes the parcel to cd.b,
 * calls the callback, and then writes a no-exception marker into the reply.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.cd;

public abstract class AdInspectorClosedListenerStub extends bd implements AdInspectorClosedListener {
    public AdInspectorClosedListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override // com.google.android.gms.internal.ads.bd
    public final boolean d4(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        zze info = (zze) cd.a(data, zze.CREATOR);
        cd.b(data);
        onAdInspectorClosed(info);
        // The no-exception marker is written only after the callback returns, so the reply is
        // filled once the callback has run.
        reply.writeNoException();
        return true;
    }
}
