// Stand-in for the ads SDK's parcelled server-side verification options, only passed on.
package com.google.android.gms.internal.ads;

public final class zzbxh {
}
