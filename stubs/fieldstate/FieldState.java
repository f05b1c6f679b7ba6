// Stands in for Compose's LegacyTextFieldState: the handwriting-gesture preview highlights.
package fieldstate;

import textengine.SelectionRange;

public final class FieldState {
    public SelectionRange deletionPreview = SelectionRange.NONE;
    public SelectionRange selectionPreview = SelectionRange.NONE;

    /**
     * A plain field write here, unlike Compose's state-backed range.
     */
    public void setDeletionPreview(SelectionRange range) {
        deletionPreview = range;
    }

    public void setSelectionPreview(SelectionRange range) {
        selectionPreview = range;
    }
}
