// Stand-in for the consent SDK's consent information: updateRequested marks that an update was requested, canRequestAds() whether ads may be requested.
package com.google.android.ump;

import r5.b_2;

public final class ConsentInformation {
    public final b_2 client;
    public final Object lock = new Object();
    public boolean updateRequested;

    public ConsentInformation(b_2 client) {
        this.client = client;
    }

    /** Whether ads may be requested. */
    public boolean canRequestAds() {
        return client.preferences.getBoolean(b_2.CAN_REQUEST_ADS, false);
    }
}
