// Stands in for Compose's Placeable: its measured size and where it was placed.
package measure;

public class MeasuredItem {
    public final int width;
    public final int height;
    public int x;
    public int y;

    public MeasuredItem(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
