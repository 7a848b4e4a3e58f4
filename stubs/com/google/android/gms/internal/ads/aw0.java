// Stand-in for the ads SDK's load failure with its error code.
package com.google.android.gms.internal.ads;

public final class aw0 extends Exception {
    public final int code;

    public aw0(String message, int code) {
        super(message);
        this.code = code;
    }
}
