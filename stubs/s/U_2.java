// Stands in for Compose's RowMeasurePolicy.
package s;

public final class U_2 {
}
