// Stand-in for the ads SDK's holder of its background pool.
package com.google.android.gms.internal.ads;

public final class os {
    public static final ns a = new ns();
}
