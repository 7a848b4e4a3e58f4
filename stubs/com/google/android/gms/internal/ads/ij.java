// Stand-in for the ads SDK's ad callback interface.
package com.google.android.gms.internal.ads;

import wrapper.ObjectWrapper;
import wrapper.WrappedContext;

/**
 * Abstract ad-callback type; every method is left to subclasses.
 */
public abstract class ij {
    public abstract void D2(ObjectWrapper objectWrapper);

    public abstract ObjectWrapper H(String key);

    public abstract void L2(ObjectWrapper objectWrapper);

    public abstract void U2(ObjectWrapper objectWrapper);

    public abstract void Y1(WrappedContext wrappedContext, int value);

    public abstract void a();

    public abstract void b2(String key, ObjectWrapper objectWrapper);

    public abstract void o3(ObjectWrapper objectWrapper);

    public abstract void w1(dj handler);
}
