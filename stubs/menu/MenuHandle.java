// Stand-in for appcompat's menu builder.
package menu;

import android.view.Menu;

public interface MenuHandle extends Menu {
}
