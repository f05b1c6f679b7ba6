// Stands in for Compose's Arrangement.spacedBy (SpacedAligned); the recording composer lays nothing out, so it keeps no space.
package s;

public final class j_2 implements d_2 {
    public j_2(float space) {
    }
}
