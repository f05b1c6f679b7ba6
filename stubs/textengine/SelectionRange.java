// Stands in for Compose's TextRange (NONE = TextRange.Zero).
package textengine;

public final class SelectionRange {
    public static final SelectionRange NONE = new SelectionRange(0, 0);
    public final int start;
    public final int end;

    /**
     * Negative start or end is accepted here, unlike Compose's TextRange, which throws.
     */
    public SelectionRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SelectionRange && ((SelectionRange) o).start == start && ((SelectionRange) o).end == end;
    }

    @Override
    public int hashCode() {
        return start * 31 + end;
    }

    @Override
    public String toString() {
        return "TextRange(" + start + ", " + end + ")";
    }
}
