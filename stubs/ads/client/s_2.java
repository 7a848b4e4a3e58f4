// Stand-in for the ads SDK's client singleton and its flag store, which answers each flag's default value.
package ads.client;

import com.google.android.gms.internal.ads.dh;

public final class s_2 {
    public static final s_2 d = new s_2();

    public final Flags c = new Flags();

    /** The flag store. */
    public static final class Flags {
        public Object a(dh flag) {
            return flag.defaultValue;
        }
    }
}
