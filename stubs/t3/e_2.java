// Stand-in for the ads SDK's ad size in dp; d marks an adaptive size.
package t3;

public final class e_2 {
    public static final e_2 i = new e_2(320, 50);
    public static final e_2 q = new e_2(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
