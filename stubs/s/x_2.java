// Stands in for Compose's ColumnMeasurePolicy.
package s;

public final class x_2 {
}
