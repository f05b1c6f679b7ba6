/*
 * Loads a file's bitmap at full resolution as a coroutine body, using the CacheHolder's full cache
 * keyed by absolute path. A cache hit is returned as is. Otherwise the file is decoded with
 * default options and only a non-null result is cached, so an unreadable file is decoded again on
 * every call.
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

public final class FullBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheHolder $cache;
    public final File $file;

    public FullBitmapLoader(final CacheHolder cacheHolder, final File file, final Continuation continuation) {
        super(2, continuation);
        this.$cache = cacheHolder;
        this.$file = file;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call runs a new instance created for the given continuation; the scope is only
        // cast.
        return ((FullBitmapLoader) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new FullBitmapLoader(this.$cache, this.$file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        final CacheHolder cacheHolder = this.$cache;
        final LruCache cache = (SizedLruCache) cacheHolder.fullCache;
        final File file = this.$file;
        final Bitmap cached = (Bitmap) cache.get(file.getAbsolutePath());
        if (cached != null) {
            return cached;
        }
        // No sampling is applied, so the cached bitmap's memory grows with the file's full pixel
        // dimensions.
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        ((SizedLruCache) cacheHolder.fullCache).put(file.getAbsolutePath(), bitmap);
        return bitmap;
    }
}
