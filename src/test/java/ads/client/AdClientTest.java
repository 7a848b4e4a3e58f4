/*
 * Checks the ad client's binder listeners and proxies under Robolectric. A call through a proxy
 * reaches a local stub, and stubs refuse transaction codes they do not handle. asInterface picks
 * the local object or a proxy, the creator proxy writes its arguments in a fixed order, and the
 * lightweight callbacks report their error later on the main looper.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import app.identity.AppSetIdFeatures;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.client.zzt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdClientTest {
    private static final String PAID = "com.google.android.gms.ads.internal.client.IOnPaidEventListener";

    @Test
    public void closedListenerProxyDeliversTheInfoToTheStub() {
        List<zze> got = new ArrayList<>();
        AdInspectorClosedListenerStub stub = new AdInspectorClosedListenerStub() {
            @Override
            public void onAdInspectorClosed(zze info) {
                got.add(info);
            }
        };
        // The proxy wraps a local stub, so the call arrives at it with its code and message
        // intact.
        new AdInspectorClosedListenerProxy(stub, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", 0)
                .onAdInspectorClosed(new zze(3, "closed"));
        assertEquals(3, got.get(0).code);
        assertEquals("closed", got.get(0).message);
    }

    @Test
    public void paidEventStubAnswersEnabledDropsEventsAndRefusesOtherCodes() throws Exception {
        PaidEventListenerStub stub = new PaidEventListenerStub(PAID);
        PaidEventListener remote = new PaidEventListenerProxy(stub);
        // isEnabled answers true through the proxy, and onPaidEvent must complete without
        // throwing. Code 3 with a valid token still returns false, so the stub refuses codes it
        // does not handle.
        assertTrue(remote.isEnabled());
        remote.onPaidEvent(new zzt("EUR", 1500));
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(PAID);
        assertFalse(stub.transact(3, data, Parcel.obtain(), 0));
    }

    @Test
    public void asInterfaceAnswersTheLocalListenerOrAProxy() {
        PaidEventListenerStub stub = new PaidEventListenerStub(PAID);
        assertSame(stub, PaidEventListenerStub.asInterface(stub));
        // A local stub comes back as itself, any other binder is wrapped in a proxy, and null
        // stays null.
        assertTrue(PaidEventListenerStub.asInterface(new Binder()) instanceof PaidEventListenerProxy);
        assertNull(PaidEventListenerStub.asInterface(null));
    }

    @Test
    public void creatorProxyWritesItsArgumentsInOrderAndAnswersTheRepliedBinder() {
        Binder context = new Binder();
        Binder creator = new Binder();
        Binder manager = new Binder();
        List<Object> read = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake remote checks the interface token, then reads in the proxy's order: the
                // transaction code, the context binder, an int, the size object's width, the unit
                // string, the creator binder and two ints. It answers with no exception and the
                // manager binder, which the proxy must return.
                data.enforceInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
                read.addAll(Arrays.asList(code, data.readStrongBinder(), data.readInt()));
                read.add(zzr.CREATOR.createFromParcel(data).width);
                read.addAll(Arrays.asList(data.readString(), data.readStrongBinder(), data.readInt(), data.readInt()));
                reply.writeNoException();
                reply.writeStrongBinder(manager);
                return true;
            }
        };
        IBinder answer = new AdManagerCreatorProxy(remote).createAdManager(() -> context, new zzr(320, 50), "unit", () -> creator, 4);
        assertSame(manager, answer);
        assertEquals(Arrays.asList(2, context, 1, 320, "unit", creator, 252130000, 4), read);
    }

    @Test
    public void lightweightLoadsReportError12LaterOnTheMainThread() {
        List<Integer> codes = new ArrayList<>();
        LightweightAdCallback ads = new LightweightAdCallback();
        ads.F2(null, codes::add);
        ads.V1(null, codes::add);
        // Both loads post their error code instead of calling back at once, so nothing arrives
        // until the main looper runs its queue.
        assertTrue(codes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(12, 12), codes);
        assertNull(new EmptyAdCallback().H("key"));
    }

    @Test
    public void appSetIdFeaturesHoldTheAppSetIdFeature() {
        assertSame(AppSetIdFeatures.appSetIdFeature, AppSetIdFeatures.features[0]);
        assertEquals("app_set_id", AppSetIdFeatures.features[0].name);
    }
}
