/*
 * Immutable rectangle given by four float edges, with value equality and a readable toString. The
 * constructor checks only ordering, right at least left and bottom at least top, and throws
 * IllegalArgumentException otherwise. It does not limit the range, so callers needing 0 to 1 must
 * clamp first, as PageParser does.
 */
package app.ocr2;

import hash.FloatHashMix;

public final class NormRect {
    public final float bottom;
    public static final int ZERO = 0;

    static {
        new NormRect(0.0f, 0.0f, 1.0f, 1.0f);
    }

    public NormRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // NaN edges fail these comparisons and are rejected as well. A zero-width or zero-height
        // rectangle is allowed.
        if (right >= left && bottom >= top) {
            return;
        }
        throw new IllegalArgumentException("NormRect must be ordered");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormRect)) {
            return false;
        }
        NormRect normRect = (NormRect) obj;
        // Float.compare treats 0.0 and -0.0 as different, so rectangles that differ only in the
        // sign of a zero edge are unequal.
        if (Float.compare(this.left, normRect.left) != 0 || Float.compare(this.top, normRect.top) != 0 || Float.compare(this.right, normRect.right) != 0 || Float.compare(this.bottom, normRect.bottom) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.bottom) + FloatHashMix.mix(this.right, FloatHashMix.mix(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    public final String toString() {
        return "NormRect(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }

    public final float left;
    public final float right;
    public final float top;
}
