package app.image2;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.util.LruCache;

import ink.LineList;

/**
 * An LruCache whose entry size depends on mode: a LineList counts as one entry, and a Bitmap
 * counts as its byte count in whole kilobytes.
 */
public final class SizedLruCache extends LruCache {
    // 0 counts entries; any other mode counts bitmap size in kilobytes.
    public final int mode;

    public SizedLruCache(final int maxEntries, final int mode) {
        // LruCache compares the summed sizeOf values against this limit, so in the bitmap modes it
        // is a kilobyte budget, not an entry count.
        super(maxEntries);
        this.mode = mode;
    }

    @Override
    public final int sizeOf(final Object key, final Object value) {
        final int mode = this.mode;
        if (mode == 0) {
            Intrinsics.checkNotNullParameter((String) key, "key");
            Intrinsics.checkNotNullParameter((LineList) value, "value");
            return 1;
        }
        if (mode != 1) {
            Intrinsics.checkNotNullParameter((String) key, "key");
            Intrinsics.checkNotNullParameter((Bitmap) value, "value");
            // Integer division: a 1000-byte bitmap counts as 0 and never adds to the budget.
            return ((Bitmap) value).getByteCount() / 1024;
        }
        Intrinsics.checkNotNullParameter((String) key, "key");
        Intrinsics.checkNotNullParameter((Bitmap) value, "value");
        return ((Bitmap) value).getByteCount() / 1024;
    }
}
