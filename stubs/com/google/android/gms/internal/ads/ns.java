// Stand-in for the ads SDK's background pool type.
package com.google.android.gms.internal.ads;

public final class ns {
}
