/*
 * Imports one image stream as a new record inside a coroutine. It reads and closes the stream,
 * then decodes the bytes with a power-of-two sample size and applies the EXIF rotation. It
 * re-encodes the result as a JPEG scaled down to 2560 and a 512 thumbnail, and stores both in a
 * fresh UUID-named directory under the repository's source folder with metadata beside them. The
 * record is then published to the repository's state flow list and returned in PROCESSING status;
 * decoding problems surface as ImageException.
 */
package app.translation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.image2.ImageException;

import app.imaging.BitmapUtils;

import app.project.ProjectRepository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

public final class ImageImporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create hands this same stream to every copy, and invokeSuspend closes it after the first
     * read.
     */
    public final InputStream input;
    public final ProjectRepository repository;
    public final Language targetLanguage;

    public ImageImporter(InputStream stream, ProjectRepository store, Language language, Continuation completion) {
        super(2, completion);
        this.input = stream;
        this.repository = store;
        this.targetLanguage = language;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a copy bound to the caller's completion and runs it at once with Unit; the value
        // returned is the new ImageRecord.
        return ((ImageImporter) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImageImporter(this.input, this.repository, this.targetLanguage, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure, before any bytes are read.
            ResultKt.throwOnFailure(result);
            InputStream input = this.input;
            int width;
            int height;
            byte[] original;
            byte[] thumbBytes;
            try {
                byte[] bytes;
                try {
                    bytes = ByteStreamsKt.readBytes(input);
                } catch (Throwable readError) {
                    // The stream is closed whether or not the read succeeds; on failure any close
                    // error is attached to the read error.
                    CloseableKt.closeFinally(input, readError);
                    throw readError;
                }
                CloseableKt.closeFinally(input, null);
                // A zero-length stream cannot be decoded, so it is rejected with its own message
                // before the bounds pass.
                if (bytes.length == 0) {
                    throw new ImageException("Empty image", null);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // This bounds-only pass returns no bitmap and only fills outWidth and outHeight;
                // non-positive sizes mean the data was not a readable image.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    throw new ImageException("Image could not be decoded", null);
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                int sample = 1;
                // Halve the decode size until the longer side fits in 4096 pixels.
                for (int largest = Math.max(options.outWidth, options.outHeight); largest / sample > 4096; sample *= 2) {
                }
                // For example, a 10000 by 6000 image tries 10000/1 and 10000/2 = 5000, both above
                // 4096, then stops at 10000/4 = 2500, so sample is 4.
                options2.inSampleSize = sample;
                options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options2);
                if (decoded == null) {
                    throw new ImageException("Image could not be decoded", null);
                }
                Bitmap bitmap = BitmapUtils.scaleDown(
                        BitmapUtils.rotate(decoded, BitmapUtils.readExifOrientation(bytes)), 2560);
                // Width and height are taken after rotation and scaling, so they describe the
                // stored JPEG rather than the source file.
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                original = outputStream.toByteArray();
                Bitmap thumbBitmap = BitmapUtils.scaleDown(bitmap, 512);
                ByteArrayOutputStream outputStream2 = new ByteArrayOutputStream();
                thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 82, outputStream2);
                thumbBytes = outputStream2.toByteArray();
                // When scaleDown hands back the same object, recycling it here would free bitmap
                // before it is released once on the next line.
                if (thumbBitmap != bitmap) {
                    thumbBitmap.recycle();
                }
                bitmap.recycle();
            } catch (ImageException error) {
                throw error;
            } catch (Exception exception) {
                throw new ImageException("Image could not be processed", exception);
            }
            // The id also names the record's directory, which RecordUpdater rebuilds from the id
            // later.
            String id = UUID.randomUUID().toString();
            ProjectRepository repository = this.repository;
            File dir = new File((File) repository.source, id);
            dir.mkdirs();
            FilesKt.writeBytes(new File(dir, "original.jpg"), original);
            FilesKt.writeBytes(new File(dir, "thumb.jpg"), thumbBytes);
            long createdAt = System.currentTimeMillis();
            RecordStatus recordStatus = RecordStatus.PROCESSING;
            // A new record starts in PROCESSING with no source language, no error kind and an
            // empty block list.
            ImageRecord record = new ImageRecord(id, createdAt, this.targetLanguage, recordStatus, width, height, null, null, EmptyList.INSTANCE);
            // The metadata is written after both JPEGs, so RecordLoader, which needs meta.json and
            // original.jpg, sees a complete directory.
            ProjectRepository.writeMetadata(repository, dir, record);
            // Add the new record to the shared list, retrying until the compare-and-set succeeds.
            MutableStateFlow state;
            Object current;
            do {
                state = (MutableStateFlow) repository.velocityVector;
                current = state.getValue();
            } while (!state.compareAndSet(current, CollectionsKt.sortedWith(CollectionsKt.plus(CollectionsKt.listOf(record), (List) current), new SortComparator(0))));
            return record;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass through invokeSuspend unwrapped; the
        // method never actually returns.
        throw (T) thrown;
    }
}
