// Stands in for Compose's PointerInputModifierNode.
package node;

public interface PointerInputNodeModifier {
    void onPointerEvent(pointer.PointerEventData event, pointer.PointerPass pass, long bounds);

    void onCancelPointerInput();
}
