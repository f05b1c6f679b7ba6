// Stands in for Compose's ColumnScope; a is the scope column content runs in.
package s;

public interface y_2 {
    y_2 a = new y_2() {
    };
}
