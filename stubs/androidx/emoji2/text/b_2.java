// Stand-in for the support library helper that ends a call the platform cannot make here.
package androidx.emoji2.text;

public final class b_2 {
    public static void n() {
        throw new UnsupportedOperationException("Tracing is not supported here");
    }
}
