// Stand-in for appcompat's action menu presenter; e tells whether its overflow menu is showing.
package androidx.appcompat.widget;

public class i_2 {
    public boolean overflowShowing;

    public boolean e() {
        return overflowShowing;
    }
}
