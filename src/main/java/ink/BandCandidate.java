/*
 * Immutable record of a candidate band: a v range, a u range, an overlap score and a center
 * distance, all floats. Equality and hashing cover all six fields.
 */
package ink;

import hash.FloatHashMix;

public final class BandCandidate {
    public final float centerDistance;
    public final float overlap;
    public final float uHigh;
    public final float uLow;
    public final float vHigh;
    public final float vLow;

    /**
     * Parameter order is vLow, vHigh, uLow, uHigh, overlap, centerDistance, which is not the order
     * the fields are declared in.
     */
    public BandCandidate(float vLow, float vHigh, float uLow, float uHigh, float overlap, float centerDistance) {
        this.vLow = vLow;
        this.vHigh = vHigh;
        this.uLow = uLow;
        this.uHigh = uHigh;
        this.overlap = overlap;
        this.centerDistance = centerDistance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BandCandidate)) {
            return false;
        }
        BandCandidate bandCandidate = (BandCandidate) other;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // matching what Float.hashCode yields in hashCode.
        if (Float.compare(this.vLow, bandCandidate.vLow) != 0) {
            return false;
        }
        if (Float.compare(this.vHigh, bandCandidate.vHigh) != 0) {
            return false;
        }
        if (Float.compare(this.uLow, bandCandidate.uLow) != 0) {
            return false;
        }
        if (Float.compare(this.uHigh, bandCandidate.uHigh) != 0) {
            return false;
        }
        if (Float.compare(this.overlap, bandCandidate.overlap) != 0) {
            return false;
        }
        return Float.compare(this.centerDistance, bandCandidate.centerDistance) == 0;
    }

    @Override
    public final int hashCode() {
        // vLow is seeded times 31; vHigh, uLow, uHigh and overlap are then each folded in through
        // FloatHashMix.mix with multiplier 31, and centerDistance is added last, so field order
        // changes the hash.
        return Float.hashCode(this.centerDistance) + FloatHashMix.mix(this.overlap, FloatHashMix.mix(this.uHigh, FloatHashMix.mix(this.uLow, FloatHashMix.mix(this.vHigh, Float.hashCode(this.vLow) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BandCandidate(vLow=");
        sb.append(this.vLow);
        sb.append(", vHigh=");
        sb.append(this.vHigh);
        sb.append(", uLow=");
        sb.append(this.uLow);
        sb.append(", uHigh=");
        sb.append(this.uHigh);
        sb.append(", overlap=");
        sb.append(this.overlap);
        sb.append(", centerDistance=");
        sb.append(this.centerDistance);
        sb.append(")");
        return sb.toString();
    }
}
