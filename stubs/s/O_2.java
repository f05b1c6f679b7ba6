// Stands in for Compose's PaddingValuesImpl.
package s;

public final class O_2 implements N_2 {
}
