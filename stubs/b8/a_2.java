// Stand-in for the consent SDK's form error: code a, message b.
package b8;

public final class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }
}
