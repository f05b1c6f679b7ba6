// Stands in for Compose's EmptyPointerEvent.
package pointer;

public final class PointerDefaults {
    public static final PointerEventData EMPTY_EVENT = new PointerEventData(PointerEventData.NONE, 0f, 0f, 0);

    private PointerDefaults() {
    }
}
