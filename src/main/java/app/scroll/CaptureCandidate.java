package app.scroll;

import node.NodeCoordinates;

import semantics.SemanticsNode;

import unit.PixelRect;

/**
 * A scrollable semantics node that scroll capture may use: its nesting depth among candidates, its
 * viewport bounds in the root (whole pixels) and its coordinates.
 */
public final class CaptureCandidate {
    public final SemanticsNode node;
    public final int depth;
    public final PixelRect viewportBounds;
    public final NodeCoordinates coordinates;

    public CaptureCandidate(SemanticsNode node, int depth, PixelRect viewportBounds, NodeCoordinates coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBounds = viewportBounds;
        this.coordinates = coordinates;
    }

    @Override
    public String toString() {
        return "CaptureCandidate(depth=" + this.depth + ", viewportBounds=" + this.viewportBounds + ")";
    }
}
