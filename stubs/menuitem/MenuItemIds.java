// Stands in for Compose's MenuItemOption ids: an option's id and order are its ordinal (0 copy, 1 paste, 2 cut, 3 select all).
package menuitem;

public final class MenuItemIds {
    public static final int COPY = 0;
    public static final int PASTE = 1;
    public static final int CUT = 2;
    public static final int SELECT_ALL = 3;

    private MenuItemIds() {
    }

    public static int ordinal(int item) {
        return item;
    }
}
