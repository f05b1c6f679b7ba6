// Stands in for Compose's Modifier under a readable name (same thing as V.q).
package ui;

public interface Modifier extends V.q {
}
