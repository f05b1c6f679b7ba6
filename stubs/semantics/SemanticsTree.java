// Stands in for Compose's SemanticsOwner: the root of the semantics tree.
package semantics;

public final class SemanticsTree {
    private final SemanticsNode root;

    public SemanticsTree(SemanticsNode root) {
        this.root = root;
    }

    public SemanticsNode getRoot() {
        return root;
    }
}
