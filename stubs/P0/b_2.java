// Stands in for Compose's Density: H converts dp to px.
package P0;

public interface b_2 {
    float H(float dp);
}
