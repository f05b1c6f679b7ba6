// Stands in for Compose's Animations: the float spec of each dimension.
package m;

public interface s_2 {
    C_2 get(int index);
}
