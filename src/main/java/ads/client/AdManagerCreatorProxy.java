/*
 * Client-side proxy for the binder that creates ad managers, bound to a fixed descriptor with code
 * 0.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.cd;
import com.google.android.gms.internal.ads.cn;

import wrapper.WrappedContext;

public final class AdManagerCreatorProxy extends ad {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    /**
     * Fields are written in a fixed positional order because the receiving side reads a parcel
     * sequentially: context, parameters, string, creator, a constant integer, then type. The
     * request goes to H2 with code 2. The reply's strong binder is read before the reply is
     * recycled, and it is returned unwrapped, so the caller must turn it into an interface. The
     * result can be null if the reply holds no binder.
     */
    public final IBinder createAdManager(WrappedContext wrappedContext, zzr adParameters, String str, cn creator, int type) {
        Parcel parcel = e0();
        cd.e(parcel, wrappedContext);
        cd.c(parcel, adParameters);
        parcel.writeString(str);
        cd.e(parcel, creator);
        parcel.writeInt(252130000);
        parcel.writeInt(type);
        Parcel reply = H2(parcel, 2);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }
}
