/*
 * Keeps a dismiss callback, a menu state starting at d_2.e, and four nullable action callbacks for
 * copy, paste, cut and select all. The static helpers keep an Android Menu in step with those
 * callbacks: updateMenuItem adds an entry when its action is set but the entry is missing, and
 * removes the entry when the action is null but the entry exists.
 */
package app.menu;

import android.view.Menu;

import b0.d_2;

import kotlin.jvm.functions.Function0;

import kotlin.NoWhenBranchMatchedException;

import menuitem.MenuItemIds;

import toolbar.DismissCallback;

public final class TextSelectionMenu {
    public d_2 menuState;
    public final Function0 onDismiss;
    public Function0 onCopy = null;
    public Function0 onPaste = null;
    public Function0 onCut = null;
    public Function0 onSelectAll = null;

    public TextSelectionMenu(DismissCallback onDismiss) {
        d_2 initialState = d_2.e;
        this.onDismiss = onDismiss;
        this.menuState = initialState;
    }

    public static void addMenuItem(int item, Menu menu) {
        int titleRes;
        // Item id and menu order both come from MenuItemIds.ordinal(item), so entries sort by
        // ordinal 0 to 3. Any other ordinal throws NoWhenBranchMatchedException before the menu is
        // touched.
        int itemId = MenuItemIds.ordinal(item);
        int ordinal = MenuItemIds.ordinal(item);
        if (ordinal == 0) {
            titleRes = android.R.string.copy;
        } else if (ordinal == 1) {
            titleRes = android.R.string.paste;
        } else if (ordinal == 2) {
            titleRes = android.R.string.cut;
        } else if (ordinal == 3) {
            titleRes = android.R.string.selectAll;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // setShowAsAction(1) is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item shows in the action
        // bar when there is space.
        menu.add(0, itemId, MenuItemIds.ordinal(item), titleRes).setShowAsAction(1);
    }

    /**
     * Calling this again with the same action changes nothing, because each branch first checks
     * whether the item is already in the menu.
     */
    public static void updateMenuItem(Menu menu, int item, Function0 action) {
        if (action != null && menu.findItem(MenuItemIds.ordinal(item)) == null) {
            addMenuItem(item, menu);
        } else if (action == null && menu.findItem(MenuItemIds.ordinal(item)) != null) {
            menu.removeItem(MenuItemIds.ordinal(item));
        }
    }
}
