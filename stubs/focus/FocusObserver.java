// Stands in for Compose's FocusEventModifierNode.
package focus;

public interface FocusObserver {
    void onFocusEvent(FocusSnapshot snapshot);
}
