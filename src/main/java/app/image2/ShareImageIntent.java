/*
 * Builds an Android send intent for a JPEG copy of an image file, as a coroutine body, with the
 * LineList drawn over it when one is given. The file is decoded, passed through
 * ColorUtils.renderOverlay, written into the app cache's shared folder and exposed through a
 * FileProvider URI with read permission. Any exception along the way yields null instead of an
 * intent. Both bitmaps are recycled once the JPEG is written or the attempt fails.
 */
package app.image2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;

import ink.ColorUtils;
import ink.LineList;

import app.translation.ImageRecord;

public final class ShareImageIntent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;
    public final LineList $renderedOutput;
    public final Context $context;
    public final ImageRecord $request;

    public ShareImageIntent(final File file, final LineList renderedOutput, final Context context, final ImageRecord request, final Continuation continuation) {
        super(2, continuation);
        this.$file = file;
        this.$renderedOutput = renderedOutput;
        this.$context = context;
        this.$request = request;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ShareImageIntent) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ShareImageIntent(this.$file, this.$renderedOutput, this.$context, this.$request, continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        final Context context = this.$context;
        ResultKt.throwOnFailure(o);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A missing or undecodable file returns null before the try, so the finally block can
        // always recycle decodeFile.
        final Bitmap decodeFile = BitmapFactory.decodeFile(this.$file.getAbsolutePath(), options);
        if (decodeFile == null) {
            return null;
        }
        Bitmap renderOverlay = null;
        try {
            if (this.$renderedOutput != null) {
                renderOverlay = ColorUtils.renderOverlay(decodeFile, this.$renderedOutput);
            }
            else {
                // Without an overlay the decoded bitmap is reused, and the identity check in the
                // finally block keeps it from being recycled twice.
                renderOverlay = decodeFile;
            }
            final File sharedDir = new File(context.getCacheDir(), "shared");
            sharedDir.mkdirs();
            // Remove shared images older than one day.
            final long cutoff = System.currentTimeMillis() - 86400000L;
            final File[] files = sharedDir.listFiles();
            if (files != null) {
                for (final File old : files) {
                    if (old.lastModified() < cutoff) {
                        old.delete();
                    }
                }
            }
            final String id = this.$request.id;
            // Takes up to the first eight characters of the id: an id of "ab" gives
            // LingoTrail-ab.jpg, and ids sharing their first eight characters overwrite the same
            // file.
            final String prefix = id.substring(0, Math.min(8, id.length()));
            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
            final File file = new File(sharedDir, "LingoTrail-" + prefix + ".jpg");
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                renderOverlay.compress(Bitmap.CompressFormat.JPEG, 92, fileOutputStream);
            }
            catch (Throwable t) {
                // Closes the stream while keeping the original throwable, then rethrows it so that
                // an Exception reaches the outer catch and becomes null.
                CloseableKt.closeFinally(fileOutputStream, t);
                throw t;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
            // The authority has to match a FileProvider declared as the package name plus
            // ".fileprovider"; otherwise this throws and the method returns null.
            final Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(...)");
            final Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/jpeg");
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the content URI.
            intent.addFlags(1);
            return intent;
        }
        catch (Exception e) {
            return null;
        }
        finally {
            if (renderOverlay != null && renderOverlay != decodeFile) {
                renderOverlay.recycle();
            }
            decodeFile.recycle();
        }
    }
}
