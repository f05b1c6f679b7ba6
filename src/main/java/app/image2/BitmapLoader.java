/*
 * Loads a file's bitmap as a coroutine body, downsampled so its longer side is at most 3200
 * pixels. The CacheHolder's sampled cache is checked first, keyed by absolute path, and each
 * successful decode is stored there. A failed decode returns null and is not cached, so it is
 * retried on the next call.
 */
package app.image2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class BitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheHolder $cache;
    public final File $file;

    public BitmapLoader(final CacheHolder cacheHolder, final File file, final Continuation continuation) {
        super(2, continuation);
        this.$cache = cacheHolder;
        this.$file = file;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Runs a fresh instance created for the given continuation; the scope argument is only
        // cast, never used.
        return ((BitmapLoader) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new BitmapLoader(this.$cache, this.$file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the value it was resumed with is a failure; otherwise that value is ignored.
        ResultKt.throwOnFailure(o);
        final CacheHolder cacheHolder = this.$cache;
        final LruCache cache = (SizedLruCache) cacheHolder.sampledCache;
        final File file = this.$file;
        final Bitmap cached = (Bitmap) cache.get(file.getAbsolutePath());
        if (cached != null) {
            return cached;
        }
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        int sampleSize = 1;
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only reads the dimensions into bounds and
        // allocates no pixels; an unreadable file leaves them non-positive, which leads to the
        // null branch.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        final Bitmap bitmap;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            // Halve the resolution until the longer side fits within 3200 pixels.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > 3200) {
                sampleSize *= 2;
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            return null;
        }
        ((SizedLruCache) cacheHolder.sampledCache).put(file.getAbsolutePath(), bitmap);
        return bitmap;
    }
}
