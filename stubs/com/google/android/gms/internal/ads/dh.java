// Stand-in for the ads SDK's flags: each flag holds its default value, and no flag service overrides them.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dh {
    public static final dh fb = new dh(Boolean.FALSE);
    public static final dh E9 = new dh(0);
    public static final dh F9 = new dh(Boolean.FALSE);
    public static final dh wb = new dh(Boolean.FALSE);

    public final Object defaultValue;

    private dh(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Prepares the flags for the context: there are no stored overrides to read here. */
    public static void a(Context context) {
    }
}
