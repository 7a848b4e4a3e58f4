// Stand-in for the ads SDK's shared client-side singleton.
package com.google.android.gms.internal.ads;

public final class dp0 {
}
