// Stands in for Compose's PointerEvent with one pointer: kind, position, tool and consumed flag.
package pointer;

public final class PointerEventData {
    public static final int NONE = 0;
    public static final int PRESS = 1;
    public static final int MOVE = 2;
    public static final int RELEASE = 3;
    /** Tool types as android.view.MotionEvent numbers them. */
    public static final int TOOL_FINGER = 1;
    public static final int TOOL_STYLUS = 2;
    public static final int TOOL_ERASER = 4;

    public final int type;
    public final float x;
    public final float y;
    public final int toolType;
    public boolean consumed;

    public PointerEventData(int type, float x, float y, int toolType) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.toolType = toolType;
    }

    public void consume() {
        consumed = true;
    }
}
