// Stand-in for the colour helper of androidx.core (ColorUtils-like): a colour with another alpha.
package j0;

public final class a_2 {
    public static int e(int colour, int alpha) {
        return (colour & 0x00ffffff) | (alpha << 24);
    }
}
