/*
 * Value with final fields describing where a text region sits: a centre, a rotation in degrees,
 * half of the box width and height, a glyph height and two rectangles. InkLayouts.buildPlacements
 * doubles halfLength and halfHeight to get the table's width and height, and scales glyphHeight by
 * 1.15 for its starting font size. Equality compares every field, and hashCode combines them in
 * the same order.
 */
package ink;

import hash.FloatHashMix;

import android.graphics.RectF;

import java.util.Objects;

public final class InkPlacement {
    public final float centerX;
    public final float centerY;
    public final float rotationDegrees;
    public final float halfLength;
    public final float halfHeight;
    public final float glyphHeight;
    /**
     * Both RectF fields are mutable Android objects stored by reference, so changing one after
     * construction changes this placement's equals and hashCode.
     */
    public final RectF axisBounds;
    public final RectF coverage;

    public InkPlacement(float centerX, float centerY, float rotationDegrees,
                        float halfLength, float halfHeight, float glyphHeight,
                        RectF axisBounds, RectF coverage) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.rotationDegrees = rotationDegrees;
        this.halfLength = halfLength;
        this.halfHeight = halfHeight;
        this.glyphHeight = glyphHeight;
        this.axisBounds = axisBounds;
        this.coverage = coverage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InkPlacement)) {
            return false;
        }
        InkPlacement other = (InkPlacement) o;
        // Float fields use Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
        // Rectangles use Objects.equals, which relies on RectF comparing its coordinates.
        if (Float.compare(centerX, other.centerX) != 0) {
            return false;
        }
        if (Float.compare(centerY, other.centerY) != 0) {
            return false;
        }
        if (Float.compare(rotationDegrees, other.rotationDegrees) != 0) {
            return false;
        }
        if (Float.compare(halfLength, other.halfLength) != 0) {
            return false;
        }
        if (Float.compare(halfHeight, other.halfHeight) != 0) {
            return false;
        }
        if (Float.compare(glyphHeight, other.glyphHeight) != 0) {
            return false;
        }
        if (!Objects.equals(axisBounds, other.axisBounds)) {
            return false;
        }
        return Objects.equals(coverage, other.coverage);
    }

    @Override
    public final int hashCode() {
        // Each float after the first is folded in through FloatHashMix.mix with multiplier 31, and
        // then the two rectangle hashes are added in the order equals checks them.
        int result = Float.hashCode(centerX) * 31;
        result = FloatHashMix.mix(centerY, result, 31);
        result = FloatHashMix.mix(rotationDegrees, result, 31);
        result = FloatHashMix.mix(halfLength, result, 31);
        result = FloatHashMix.mix(halfHeight, result, 31);
        result = FloatHashMix.mix(glyphHeight, result, 31);
        result = (axisBounds.hashCode() + result) * 31;
        return coverage.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "InkPlacement(centerX=" + centerX + ", centerY=" + centerY + ", rotationDegrees=" + rotationDegrees
                + ", halfLength=" + halfLength + ", halfHeight=" + halfHeight + ", glyphHeight=" + glyphHeight
                + ", axisBounds=" + axisBounds + ", coverage=" + coverage + ")";
    }
}
