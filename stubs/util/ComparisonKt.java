// Stands in for Compose helpers gathered under util.ComparisonKt: packInts = the two-int packing of Compose's IntOffset,
// forEachDescendant = Compose's visitScrollCaptureCandidates.
package util;

public final class ComparisonKt {
    public static long packInts(int first, int second) { return ((long) first << 32) | (second & 0xFFFFFFFFL); }
    /** composelib: Compose's visitScrollCaptureCandidates. A descendant with a scroll-by-offset action and non-empty bounds in the root is a candidate at this depth, and its own subtree is searched one level deeper; other nodes are searched through. */
    public static void forEachDescendant(semantics.SemanticsNode from, int depth, kotlin.jvm.functions.Function1 onCandidate) {
        for (semantics.SemanticsNode child : from.children) {
            node.NodeCoordinates coordinates = child.coordinates;
            if (coordinates == null || !child.config.contains(semantics.SemanticsProperties.SCROLL_BY_OFFSET)) {
                forEachDescendant(child, depth, onCandidate);
                continue;
            }
            geometry.FloatBounds b = measure.LayoutRoots.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true);
            unit.PixelRect bounds = new unit.PixelRect(Math.round(b.left), Math.round(b.top), Math.round(b.right), Math.round(b.bottom));
            if (!bounds.isEmpty()) {
                onCandidate.invoke(new app.scroll.CaptureCandidate(child, depth, bounds, coordinates));
                forEachDescendant(child, depth + 1, onCandidate);
            }
        }
    }
}
