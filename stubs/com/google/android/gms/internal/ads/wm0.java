// Stand-in for the ads SDK's ad session; a() finishes it.
package com.google.android.gms.internal.ads;

public final class wm0 {
    public boolean finished;

    public final void a() {
        finished = true;
    }
}
