// Stands in for Compose's Modifier under a readable name (same thing as V.q).
package ui;

public interface UiModifier extends V.q {
}
