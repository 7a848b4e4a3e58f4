// Stand-in for appcompat's Toolbar: mMenuView is its menu view (mPresenter its presenter), mMenuHostHelper its menu host (mMenuProviders the menu providers).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends FrameLayout {
    public final ActionMenuView mMenuView = new ActionMenuView();
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();

    public Toolbar(Context context) {
        super(context);
    }

    public static final class ActionMenuView {
        public ActionMenuPresenter mPresenter;
    }

    public static final class MenuHostHelper {
        public final CopyOnWriteArrayList mMenuProviders = new CopyOnWriteArrayList();
    }
}
