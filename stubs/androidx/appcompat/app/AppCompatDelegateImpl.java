// Stand-in for appcompat's activity delegate: mWindow is its window, checkCloseActionMenu closes a menu of its window.
package androidx.appcompat.app;

import android.view.Window;

import menu.MenuHandle;

public class AppCompatDelegateImpl {
    public final Window mWindow;

    public AppCompatDelegateImpl(Window window) {
        this.mWindow = window;
    }

    public void checkCloseActionMenu(MenuHandle menu) {
        Window.Callback callback = mWindow.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
