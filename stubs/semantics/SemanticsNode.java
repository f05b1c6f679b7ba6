// Stands in for Compose's SemanticsNode: its configuration, children and layout coordinates.
package semantics;

import java.util.ArrayList;
import java.util.List;

public final class SemanticsNode {
    public final SemanticsConfiguration config = new SemanticsConfiguration();
    public final List<SemanticsNode> children = new ArrayList<>();
    public node.NodeCoordinates coordinates;

    public SemanticsNode(node.NodeCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
