// Stand-in for the ads SDK's switches for initialising on a background thread: both are off.
package com.google.android.gms.internal.ads;

public final class ei {
    public static final ei a = new ei(Boolean.FALSE);
    public static final ei b = new ei(Boolean.FALSE);

    private final Object value;

    private ei(Object value) {
        this.value = value;
    }

    /** The switch's value. */
    public Object s() {
        return value;
    }
}
