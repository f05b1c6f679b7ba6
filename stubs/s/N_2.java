// Stands in for Compose's PaddingValues; a is the zero padding.
package s;

public interface N_2 {
    N_2 a = new O_2();
}
