// Stands in for Compose's FocusState.
package focus;

public final class FocusSnapshot {
    private final boolean focused;

    public FocusSnapshot(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }
}
