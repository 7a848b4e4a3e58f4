// Stand-in for the ads SDK's rewarded ad interface.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import ads.client.AdInspector;
import ads.client.PaidEventListener;
import ads.client.VideoController;

import com.google.android.gms.ads.internal.client.zzm;

import wrapper.ObjectWrapper;

/**
 * Abstract rewarded-ad type; all sixteen methods are left to subclasses.
 */
public abstract class qq {
    public abstract void A3(uq request);

    public abstract void B1(AdInspector adInspector);

    public abstract void C(ObjectWrapper objectWrapper);

    public abstract void F2(zzm adRequest, yq callback);

    public abstract void J1(ObjectWrapper objectWrapper, boolean enabled);

    public abstract void V1(zzm adRequest, yq callback);

    public abstract void Z3(PaidEventListener paidEventListener);

    public abstract String b();

    public abstract String c();

    public abstract void c2(zq listener);

    public abstract VideoController e();

    public abstract Bundle h();

    public abstract oq j();

    public abstract boolean n();

    public abstract void s1(boolean enabled);

    public abstract void z3(zzbxh config);
}
