// Stands in for Compose's Arrangement.Horizontal.
package s;

public interface d_2 {
}
