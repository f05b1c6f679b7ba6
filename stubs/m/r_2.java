// Stands in for Compose's AnimationVector: a get, b size, c newVector (same size, zeros), e set(value, index).
package m;

public final class r_2 {
    public final float[] values;

    public r_2(float... values) {
        this.values = values;
    }

    public float a(int index) {
        return values[index];
    }

    public int b() {
        return values.length;
    }

    public r_2 c() {
        return new r_2(new float[values.length]);
    }

    public void e(float value, int index) {
        values[index] = value;
    }
}
