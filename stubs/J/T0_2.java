// Stands in for Compose's State: a value read during composition.
package J;

public interface T0_2 {
    Object getValue();
}
