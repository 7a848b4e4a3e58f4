// Stand-in for appcompat's activity delegate: O is its window, r closes a menu of its window.
package androidx.appcompat.app;

import android.view.Window;

import menu.MenuHandle;

public class e0_2 {
    public final Window O;

    public e0_2(Window window) {
        this.O = window;
    }

    public void r(MenuHandle menu) {
        Window.Callback callback = O.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
