// Stand-in for the ads SDK's parcelled ad request, only passed on.
package com.google.android.gms.ads.internal.client;

public final class zzm {
}
