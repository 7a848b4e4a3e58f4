// Stand-in for the webkit support library's web message: type 0 carries a string, 1 is an array buffer.
package message;

public final class AdResult {
    public final int type;
    public final String data;

    public AdResult(String data) {
        this.type = 0;
        this.data = data;
    }

    public AdResult(byte[] buffer) {
        this.type = 1;
        this.data = null;
    }
}
