// Stand-in for the ads SDK's ad request, built from its builder.
package t3;

import q6.c_2;

public final class d_2 {
    public d_2(c_2 builder) {
    }
}
