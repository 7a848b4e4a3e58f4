// Stand-in for the ads SDK's load error: its code and message.
package t3;

public final class h {
    public final int code;
    public final String message;

    public h(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
