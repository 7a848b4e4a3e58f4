// Stand-in for the ads SDK's string setting k, the base address that kind-27 adapters build on; none is set here.
package com.google.android.gms.internal.ads;

public final class lw {
    public static final lw k = new lw("");

    private final Object value;

    private lw(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
