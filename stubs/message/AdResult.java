// Stand-in for the webkit support library's web message: type 0 carries a string, 1 an array buffer.
package message;

public final class AdResult {
    public final int type;
    public final String data;
    public final byte[] buffer;

    public AdResult(String data) {
        this.type = 0;
        this.data = data;
        this.buffer = null;
    }

    public AdResult(byte[] buffer) {
        this.type = 1;
        this.data = null;
        this.buffer = buffer;
    }
}
