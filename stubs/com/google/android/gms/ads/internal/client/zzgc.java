// Stand-in for the ads SDK's parcelled request configuration, only passed on.
package com.google.android.gms.ads.internal.client;

public final class zzgc {
}
