// Stand-in for the ads SDK's interstitial load callback.
package e4;

import t3.h;

public abstract class b_2 {
    /** The load failed. */
    public abstract void b(h error);

    /** The ad loaded. */
    public abstract void j(Object ad);
}
