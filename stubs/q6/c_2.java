// Stand-in for the ads SDK's ad request builder.
package q6;

public final class c_2 {
    public c_2(int kind) {
    }
}
