// Stand-in for an ads SDK interface that the ad client only passes on.
package com.google.android.gms.internal.ads;

public interface zq {
}
