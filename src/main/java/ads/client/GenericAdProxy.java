package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.ad;

/**
 * Adds no methods of its own; the constructor passes all three arguments unchanged to ad.
 */
public final class GenericAdProxy extends ad implements IInterface {
    public GenericAdProxy(IBinder iBinder, String str, int code) {
        super(iBinder, str, code);
    }
}
