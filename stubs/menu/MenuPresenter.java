// Stand-in for appcompat's menu presenter callback (menu closed, submenu opened).
package menu;

public interface MenuPresenter {
    void onMenuClosed(MenuHandle menu, boolean allMenusAreClosing);

    boolean onOpenMenu(MenuHandle menu);
}
