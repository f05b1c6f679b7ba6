// Stands in for Compose's ParagraphInfo: a paragraph, its character range in the whole text and its top.
package textengine;

public final class ParagraphEntry {
    public final LaidOutParagraph paragraph;
    public final int startIndex;
    public final int endIndex;
    public final float top;

    public ParagraphEntry(LaidOutParagraph paragraph, int startIndex, int endIndex, float top) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.top = top;
    }

    /** A whole-text index as an index in this paragraph, clamped to its range. */
    public int toLocalIndex(int index) {
        return Math.min(Math.max(index, startIndex), endIndex) - startIndex;
    }
}
