// Stands in for Compose's detectTapGestures (d): the text screen sends no pointer events, so it returns at once (a compose.PointerArea scope keeps the handlers).
package p;

public final class U0_2 {
    public static Object d(o0.C_2 scope, Object onTap, Object onDismiss, int defaults) {
        if (scope instanceof compose.PointerArea) {
            ((compose.PointerArea) scope).onDoubleTap = onTap;
            ((compose.PointerArea) scope).onTap = onDismiss;
        }
        return kotlin.Unit.INSTANCE;
    }
}
