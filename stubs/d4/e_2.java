// Stand-in for the ads SDK's holder of its shared client-side singleton.
package d4;

import com.google.android.gms.internal.ads.dp0;

public final class e_2 {
    public static final dp0 b = new dp0();
}
