// Stands in for Compose's LayoutCoordinates (E = localToRoot, F = localBoundingBoxOf).
package s0;

public interface p_2 {
    long E(long offset);

    b0.d_2 F(p_2 child, boolean clip);
}
