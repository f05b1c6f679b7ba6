// Stands in for Compose's AndroidParagraph: its text and laid-out text.
package textengine;

public final class LaidOutParagraph {
    public final CharSequence charSequence;
    public final textplatform.TextLayoutWrapper layout;

    public LaidOutParagraph(CharSequence charSequence, textplatform.TextLayoutWrapper layout) {
        this.charSequence = charSequence;
        this.layout = layout;
    }
}
