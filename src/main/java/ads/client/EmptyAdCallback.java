/*
 * Do-nothing implementation of ij. Every void override ignores its arguments, and H returns null
 * for any string. It can be dropped in wherever an ij is required but no behaviour is wanted, so a
 * caller sees no effects and receives no objects.
 */
package ads.client;

import com.google.android.gms.internal.ads.dj;
import com.google.android.gms.internal.ads.ij;

import wrapper.ObjectWrapper;
import wrapper.WrappedContext;

public final class EmptyAdCallback extends ij {
    @Override // com.google.android.gms.internal.ads.ij
    public final void D2(ObjectWrapper objectWrapper) {
    }

    @Override // com.google.android.gms.internal.ads.ij
    public final ObjectWrapper H(String str) {
        return null;
    }

    @Override // com.google.android.gms.internal.ads.ij
    public final void L2(ObjectWrapper objectWrapper) {
    }

    @Override // com.google.android.gms.internal.ads.ij
    public final void U2(ObjectWrapper objectWrapper) {
    }

    @Override // com.google.android.gms.internal.ads.ij
    public final void Y1(WrappedContext wrappedContext, int value) {
    }

    @Override // com.google.android.gms.internal.ads.ij
    public final void a() {
    }

    @Override // com.google.android.gms.internal.ads.ij
    public final void b2(String str, ObjectWrapper objectWrapper) {
    }

    @Override // com.google.android.gms.internal.ads.ij
    public final synchronized void o3(ObjectWrapper objectWrapper) {
    }

    @Override // com.google.android.gms.internal.ads.ij
    public final void w1(dj handler) {
    }
}
