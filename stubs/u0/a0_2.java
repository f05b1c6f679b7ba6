// Stands in for Compose's NodeCoordinator: a box at (x, y) in its parent, width by height.
package u0;

public class a0_2 implements s0.p_2, node.NodeCoordinates {
    public V.p_2 tail;
    public a0_2 parent;
    public float x;
    public float y;
    public float width;
    public float height;

    public a0_2(V.p_2 tail, a0_2 parent, float x, float y, float width, float height) {
        this.tail = tail;
        this.parent = parent;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The node at the tail of this coordinator. */
    public V.p_2 M0() {
        return tail;
    }

    private float rootX() {
        return parent == null ? x : x + parent.rootX();
    }

    private float rootY() {
        return parent == null ? y : y + parent.rootY();
    }

    /** localToRoot of a packed Offset. */
    @Override
    public long E(long offset) {
        return b0.d_2.offset(b0.d_2.offsetX(offset) + rootX(), b0.d_2.offsetY(offset) + rootY());
    }

    /** Bounds of child (0, 0, width, height) in this coordinator's space; clip is not applied. */
    @Override
    public b0.d_2 F(s0.p_2 child, boolean clip) {
        a0_2 c = (a0_2) child;
        float left = c.rootX() - rootX();
        float top = c.rootY() - rootY();
        return new b0.d_2(left, top, left + c.width, top + c.height);
    }

    @Override
    public node.NodeCoordinates getParentCoordinates() {
        return parent;
    }

    @Override
    public geometry.FloatBounds localBoundingBoxOf(node.NodeCoordinates child, boolean clip) {
        return F((a0_2) child, clip);
    }
}
