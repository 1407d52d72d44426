package app.ui;

import android.view.Menu;
import android.view.SubMenu;

/**
 * Provides a menu and its sub menu.
 */
public interface MenuProvider {

    /**
     * Returns the menu; its sub menu comes from getSubMenu.
     */
    Menu getMenu();

    SubMenu getSubMenu();

}
