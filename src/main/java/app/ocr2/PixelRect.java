/*
 * Immutable integer rectangle given by its left, top, right and bottom edges, compared and hashed
 * field by field so equal rectangles behave as equal map keys and set members.
 */
package app.ocr2;

import util.HashMix;

public final class PixelRect {
    /**
     * Fields are declared bottom-first, but the constructor takes left, top, right, bottom in that
     * order.
     */
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public PixelRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PixelRect)) {
            return false;
        }
        PixelRect pixelRect = (PixelRect) other;
        if (this.left != pixelRect.left) {
            return false;
        }
        if (this.top != pixelRect.top) {
            return false;
        }
        if (this.right != pixelRect.right) {
            return false;
        }
        return this.bottom == pixelRect.bottom;
    }

    @Override
    public final int hashCode() {
        // Left is seeded times 31, then top and right are folded in through HashMix.mix with
        // multiplier 31, and bottom is added last; any change to the fields that equals compares
        // must be mirrored here so equal rectangles keep equal hashes.
        return Integer.hashCode(this.bottom) + HashMix.mix(this.right, HashMix.mix(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PixelRect(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(")");
        return sb.toString();
    }
}
