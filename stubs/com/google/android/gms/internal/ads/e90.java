// Stand-in for the ads SDK's initialization listener that the settings manager registers with its service.
package com.google.android.gms.internal.ads;

import ads.client.f2_2;

public final class e90 {
    public e90(int kind, f2_2 manager) {
    }
}
