package app.navigation;

/**
 * The viewer screen for one scan. Two routes are equal when their item ids are.
 */
public final class ViewerRoute implements Route {
    public final String itemId;

    public ViewerRoute(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ViewerRoute && itemId.equals(((ViewerRoute) other).itemId));
    }

    @Override
    public int hashCode() {
        return itemId.hashCode();
    }

    @Override
    public String toString() {
        return "ViewerRoute(itemId=" + itemId + ")";
    }
}
