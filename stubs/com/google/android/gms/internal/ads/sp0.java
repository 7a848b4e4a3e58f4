// Stand-in for the ads SDK's overlay event: a is its code, b its token.
package com.google.android.gms.internal.ads;

public final class sp0 {
    public final int a;
    public final String b;

    public sp0(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
