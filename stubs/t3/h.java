// Stand-in for the ads SDK's load error.
package t3;

public final class h {
    public h(int code, String message) {
    }
}
