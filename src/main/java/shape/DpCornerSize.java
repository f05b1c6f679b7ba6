/*
 * Corner size given as a fixed dp value, converted to pixels through the density object's H
 * method. The packed size argument is ignored, so the result does not depend on the shape's
 * dimensions.
 */
package shape;

import P0.b_2;
import P0.e_2;
import shape.a_2;

public final class DpCornerSize implements a_2 {
    public final float size;

    public DpCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float a(long packedSize, b_2 density) {
        return density.H(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DpCornerSize)) {
            return false;
        }
        // Equality delegates to e_2.a on the two sizes, while hashCode uses Float.hashCode.
        return e_2.a(this.size, ((DpCornerSize) obj).size);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // The size is printed with a ".dp" suffix.
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
