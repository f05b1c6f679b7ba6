// Stands in for Compose's LayoutCoordinates as app/scroll names it; u0.a0_2 is the one implementation.
package node;

public interface NodeCoordinates {
    NodeCoordinates getParentCoordinates();

    geometry.FloatBounds localBoundingBoxOf(NodeCoordinates child, boolean clip);
}
