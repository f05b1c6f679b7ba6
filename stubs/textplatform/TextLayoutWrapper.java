// Stands in for Compose's TextLayout: the platform layout and its top padding.
package textplatform;

public final class TextLayoutWrapper {
    public final android.text.Layout platformLayout;
    public final int topPadding;

    public TextLayoutWrapper(android.text.Layout platformLayout, int topPadding) {
        this.platformLayout = platformLayout;
        this.topPadding = topPadding;
    }
}
