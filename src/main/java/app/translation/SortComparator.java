package app.translation;

import java.util.Comparator;

/**
 * Orders scans newest first. Kind 0 sorts the list after an import, kind 1 the list loaded at
 * start; both compare createdAt the same way.
 */
public final class SortComparator implements Comparator<ImageRecord> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(ImageRecord a, ImageRecord b) {
        return Long.compare(b.createdAt, a.createdAt);
    }
}
