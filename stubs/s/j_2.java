// Stands in for Compose's Arrangement.spacedBy (SpacedAligned): a is the space in dp.
package s;

public final class j_2 implements d_2 {
    public final float a;

    public j_2(float space) {
        this.a = space;
    }
}
