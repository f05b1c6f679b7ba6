// Stands in for Compose's CornerSize: a(size, density) gives the corner radius in px.
package shape;

public interface a_2 {
    float a(long packedSize, P0.b_2 density);
}
