// Stand-in for the consent SDK's consent information: d marks that an update was requested, a() whether ads may be requested.
package r5;

public final class o0_2 {
    public final b_2 b;
    public final Object c = new Object();
    public boolean d;

    o0_2(b_2 client) {
        b = client;
    }

    /** Whether ads may be requested. */
    public boolean a() {
        return b.preferences.getBoolean(b_2.CAN_REQUEST_ADS, false);
    }
}
