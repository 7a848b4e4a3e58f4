// Stand-in for appcompat's action menu presenter; isOverflowMenuShowing tells whether its overflow menu is showing.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public boolean overflowShowing;

    public boolean isOverflowMenuShowing() {
        return overflowShowing;
    }
}
