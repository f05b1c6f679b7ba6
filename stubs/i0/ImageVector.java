// Stands in for Compose's ImageVector (an icon drawn from paths); here only its drawable id.
package i0;

public final class ImageVector {
    public final int id;

    public ImageVector(int id) {
        this.id = id;
    }
}
