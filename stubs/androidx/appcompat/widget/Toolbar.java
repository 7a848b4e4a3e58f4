// Stand-in for appcompat's Toolbar: D is its menu view (W its presenter), m0 its menu host (F the menu providers).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends FrameLayout {
    public final MenuView D = new MenuView();
    public final MenuHost m0 = new MenuHost();

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuView {
        public i_2 W;
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList F = new CopyOnWriteArrayList();
    }
}
