// Stands in for Compose's SemanticsProperties/SemanticsActions keys that the app reads or writes.
package semantics;

public final class SemanticsProperties {
    /** SelectableGroup (Unit). */
    public static final SemanticsPropertyKey e = new SemanticsPropertyKey("SelectableGroup");
    /** Selected (Boolean). */
    public static final SemanticsPropertyKey A = new SemanticsPropertyKey("Selected");
    public static final SemanticsPropertyKey ROLE = new SemanticsPropertyKey("Role");
    public static final SemanticsPropertyKey ON_CLICK = new SemanticsPropertyKey("OnClick");
    /** ScrollByOffset: a suspend (Offset) -> Offset, as a Function2 of the packed offset and a continuation. */
    public static final SemanticsPropertyKey SCROLL_BY_OFFSET = new SemanticsPropertyKey("ScrollByOffset");

    private SemanticsProperties() {
    }
}
