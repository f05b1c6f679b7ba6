/*
 * An immutable map key pairing an ImageVector with an int of configuration flags. Two entries are
 * equal only when both the vectors are equal and the flags match, and hashCode uses the same two
 * fields, so equal entries hash alike.
 */
package app.cache.keys;

import D.ToStringSteps;

import kotlin.jvm.internal.Intrinsics;

import i0.ImageVector;

public final class ImageVectorEntry {

    public final ImageVector imageVector;
    public final int configFlags;

    public ImageVectorEntry(ImageVector imageVector, int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageVectorEntry)) {
            return false;
        }
        ImageVectorEntry that = (ImageVectorEntry) other;
        return Intrinsics.areEqual(this.imageVector, that.imageVector) && this.configFlags == that.configFlags;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the vector hash plus the flags. For example, a vector
        // hash of 2 and flags of 5 give 67.
        return Integer.hashCode(this.configFlags) + (this.imageVector.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageVectorEntry(imageVector=");
        sb.append(this.imageVector);
        sb.append(", configFlags=");
        // Produces text such as "ImageVectorEntry(imageVector=…, configFlags=5)".
        return ToStringSteps.appendLast(sb, this.configFlags, ')');
    }
}
