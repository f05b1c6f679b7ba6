/*
 * Reads the whole original image file for a name, resolved through the repository's source, into a
 * byte array as a coroutine body. It sizes the array from File.length, then trims or grows it to
 * match the bytes the stream actually gives. The stream is closed on both the normal and the
 * failing path.
 */
package app.cache.files;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import app.project.ProjectRepository;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import T1.ExposingBufferByteArrayOutputStream;

public final class ReadFileBytes extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProjectRepository directory;
    public final String fileName;

    public ReadFileBytes(ProjectRepository directory, String fileName, Continuation continuation) {
        super(2, continuation);
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once, so each
        // call starts with its own state.
        return ((ReadFileBytes) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadFileBytes(this.directory, this.fileName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int read;
            byte[] result;
            // Rethrows a failure passed in on resume before doing any work.
            ResultKt.throwOnFailure(obj);
            File originalFile = ((ProjectRepository) this.directory.source).originalImageFile(this.fileName);
            int offset = 0;
            FileInputStream fileInputStream = new FileInputStream(originalFile);
            try {
                long length = originalFile.length();
                // A Java array holds at most Integer.MAX_VALUE bytes, so larger files are refused
                // before allocation.
                if (length > 2147483647L) {
                    throw new OutOfMemoryError("File " + originalFile + " is too big (" + length + " bytes) to fit in memory.");
                }
                int expectedSize = (int) length;
                byte[] bytes = new byte[expectedSize];
                int remaining = expectedSize;
                // read may return fewer bytes than asked, so the loop keeps going until the array
                // is full or the stream ends (-1).
                while (remaining > 0 && (read = fileInputStream.read(bytes, offset, remaining)) >= 0) {
                    remaining -= read;
                    offset += read;
                }
                // The stream ended early. For example, length 10 with only 6 bytes read leaves
                // remaining 4, and the array is cut to 6.
                if (remaining > 0) {
                    result = Arrays.copyOf(bytes, offset);
                    Intrinsics.checkNotNullExpressionValue(result, "copyOf(...)");
                } else {
                    // The array is full, so one more read checks whether the file grew past its
                    // reported length.
                    int extraByte = fileInputStream.read();
                    if (extraByte == -1) {
                        result = bytes;
                    } else {
                        // The buffer is sized one larger than the copy chunk so it can hold the
                        // byte just read plus a full chunk.
                        ExposingBufferByteArrayOutputStream exposingBufferByteArrayOutputStream = new ExposingBufferByteArrayOutputStream(8193);
                        exposingBufferByteArrayOutputStream.write(extraByte);
                        ByteStreamsKt.copyTo(fileInputStream, exposingBufferByteArrayOutputStream, 8192);
                        // Total is the expected size plus the extra bytes. For example, 10
                        // expected plus 2 extra gives 12. A negative sum means int overflow.
                        int size = exposingBufferByteArrayOutputStream.size() + expectedSize;
                        if (size < 0) {
                            throw new OutOfMemoryError("File " + originalFile + " is too big to fit in memory.");
                        }
                        byte[] extraBytes = exposingBufferByteArrayOutputStream.buffer();
                        result = Arrays.copyOf(bytes, size);
                        Intrinsics.checkNotNullExpressionValue(result, "copyOf(...)");
                        // The extra bytes are appended after the first expectedSize bytes. With 10
                        // expected and 2 extra, they land at indices 10 and 11.
                        System.arraycopy(extraBytes, 0, result, expectedSize, exposingBufferByteArrayOutputStream.size());
                    }
                }
            } catch (Throwable e) {
                // The failure is rethrown after closing, and closeFinally attaches any close error
                // to it as suppressed.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(fileInputStream, e);
                }
            }
            // On success the stream is closed with no cause, so a close error propagates.
            CloseableKt.closeFinally(fileInputStream, null);
            return result;
        } catch (Throwable thrown) {
            // Lets checked exceptions such as IOException leave invokeSuspend, which declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
