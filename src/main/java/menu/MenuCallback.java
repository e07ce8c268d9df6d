/*
 * Callback for a menu item's selection, with a boolean result, and for the menu closing.
 */
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem);

    void onMenuClosed(MenuModel menuModel);
}
