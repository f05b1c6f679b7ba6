// Stands in for minified kotlin.collections / kotlin.io helpers (J1.n_2); each member hands on to the real function.
package J1;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class n_2 {
    public static byte[] A0(InputStream input) { return kotlin.io.ByteStreamsKt.readBytes(input); }
    public static long J(InputStream input, OutputStream output) { return kotlin.io.ByteStreamsKt.copyTo(input, output, 8192); }
    public static void H0() { kotlin.collections.CollectionsKt.throwIndexOverflow(); }
    public static List r0(Object element) { return kotlin.collections.CollectionsKt.listOf(element); }
}
