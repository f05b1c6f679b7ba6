// Stands in for Compose's LayoutCoordinatesKt.findRootCoordinates.
package measure;

import node.NodeCoordinates;

public final class LayoutRoots {
    private LayoutRoots() {
    }

    /**
     * Follows only the parent chain, unlike Compose, which also climbs the root node's wrapping
     * coordinators.
     */
    public static NodeCoordinates findRootCoordinates(NodeCoordinates coordinates) {
        NodeCoordinates root = coordinates;
        while (root.getParentCoordinates() != null) {
            root = root.getParentCoordinates();
        }
        return root;
    }
}
