// Stand-in for the consent SDK's consent request parameters.
package z6;

public final class f {
    public f(int kind) {
    }
}
