// Stands in for Compose's Measurable.
package measure;

public interface MeasureTarget {
    MeasuredItem measure(long constraints);
}
