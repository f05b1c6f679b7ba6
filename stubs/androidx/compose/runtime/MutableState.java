// Stands in for Compose's MutableState; J.c0_2 is the one implementation.
package androidx.compose.runtime;

public interface MutableState extends J.T0_2 {
    void setValue(Object value);
}
