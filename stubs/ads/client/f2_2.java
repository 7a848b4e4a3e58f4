// Stand-in for the ads SDK's settings manager: one per process, keeping its initialising and initialised flags, its two locks and the settings service it makes.
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.e90;

public final class f2_2 {
    private static final f2_2 instance = new f2_2();

    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Service f;

    /** The settings manager. */
    public static f2_2 c() {
        return instance;
    }

    /** Makes the settings service for the context, once. */
    public void b(Context context) {
        if (f == null) {
            f = new Service(context.getApplicationContext());
        }
    }

    /** Completes the initialisation. */
    public void a() {
        synchronized (a) {
            c = false;
            d = true;
        }
    }

    /** The settings service: takes the initialization listener and the adapter creator. */
    public static final class Service {
        Service(Context context) {
        }

        public void s0(e90 initializationListener) throws RemoteException {
        }

        public void k0(an creator) throws RemoteException {
        }
    }
}
