/*
 * Wraps a table as a list of rows, each a list of strings, with equality, hash and text all
 * delegated to that list.
 */
package app.ocr2;

import java.util.ArrayList;
import java.util.List;

public final class TableContent {
    public final ArrayList<List<String>> rows;

    /**
     * The raw list is stored as given, with no copy and no element type check.
     */
    public TableContent(ArrayList rows) {
        this.rows = rows;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TableContent)) {
            return false;
        }
        return this.rows.equals(((TableContent) other).rows);
    }

    @Override
    public final int hashCode() {
        return this.rows.hashCode();
    }

    @Override
    public final String toString() {
        return "TableContent(rows=" + this.rows + ")";
    }
}
