package app.image;

/** Two of the viewer's own parts: the labelled icon button and the pan limit of the zoomed preview. */
public final class ViewerControls {
    /** The app's labelled icon button: records a Button node with icon, label, enabled state and handler; the fourth flag only styles it. */
    public static void LabeledIconButton(int icon, String label, boolean enabled, boolean filled, Object onClick, J.p_2 composer, int changed) { compose.CompositionRoot.node(composer, "Button", label, icon, enabled, onClick, null); }
    /** The app's pan limit for the zoomed preview: offset kept within half the growth of size at scale, plus margin px on each side. */
    public static long limitPanOffset(float margin, float scale, long offset, long size) {
        float maxX = Math.max(0f, (int) (size >> 32) * (scale - 1f) / 2f + margin), maxY = Math.max(0f, (int) size * (scale - 1f) / 2f + margin);
        return b0.c_2.pack(Math.max(-maxX, Math.min(maxX, b0.c_2.x(offset))), Math.max(-maxY, Math.min(maxY, b0.c_2.y(offset))));
    }
}
