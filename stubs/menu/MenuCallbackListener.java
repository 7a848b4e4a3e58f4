// Stand-in for appcompat's menu builder callback (item chosen, menu changed).
package menu;

import android.view.MenuItem;

public interface MenuCallbackListener {
    boolean onMenuItemClicked(MenuHandle menu, MenuItem item);

    void onMenuUpdate(MenuHandle menu);
}
