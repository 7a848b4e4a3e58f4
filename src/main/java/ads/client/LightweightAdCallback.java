/*
 * Fallback implementation of qq for when the full ad service is unavailable. Both request methods,
 * F2 and V1, log an explanation and then post a tasks.AdErrorRunnable carrying error code 12 and
 * the caller's yq callback to the main-thread handler. A load attempt therefore always ends in an
 * error on the main thread rather than a success. Every other override ignores its input or
 * returns a fixed value: null, an empty string, a new empty Bundle, or false.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.oq;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.yq;
import com.google.android.gms.internal.ads.zq;
import com.google.android.gms.internal.ads.zzbxh;

import wrapper.ObjectWrapper;

public final class LightweightAdCallback extends qq {
    @Override // com.google.android.gms.internal.ads.qq
    public final void A3(uq request) {
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void B1(AdInspector adInspector) {
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void C(ObjectWrapper objectWrapper) {
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void F2(zzm adRequest, yq callback) {
        util.AdLogger.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        util.MainThreadHandler.handler.post(new tasks.AdErrorRunnable(12, callback));
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void J1(ObjectWrapper objectWrapper, boolean enabled) {
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void V1(zzm adRequest, yq callback) {
        util.AdLogger.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        util.MainThreadHandler.handler.post(new tasks.AdErrorRunnable(12, callback));
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void Z3(PaidEventListener paidEventListener) {
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final String b() {
        return null;
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final String c() {
        return "";
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void c2(zq listener) {
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final VideoController e() {
        return null;
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final Bundle h() {
        return new Bundle();
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final oq j() {
        return null;
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final boolean n() {
        return false;
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void s1(boolean enabled) {
    }

    @Override // com.google.android.gms.internal.ads.qq
    public final void z3(zzbxh config) {
    }
}
