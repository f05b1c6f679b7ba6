// Stands in for Compose's Placeable.PlacementScope: place records the position on the item.
package measure;

public class Placer {
    public static void place(Placer placer, MeasuredItem item, int x, int y) {
        item.x = x;
        item.y = y;
    }
}
