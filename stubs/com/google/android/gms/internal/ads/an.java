// Stand-in for the ads SDK's mediation adapter creator handed to the settings service.
package com.google.android.gms.internal.ads;

public final class an {
}
