// Stands in for Compose's MutableState under a readable name; J.c0_2 is the one implementation.
package runtime;

public interface MutableValue extends androidx.compose.runtime.MutableState {
}
