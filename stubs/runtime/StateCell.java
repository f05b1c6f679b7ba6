// Stands in for Compose's MutableState as a field type; J.c0_2 is the one implementation.
package runtime;

public interface StateCell extends androidx.compose.runtime.MutableState {
}
