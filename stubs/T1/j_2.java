// Stands in for minified kotlin.io.FilesKt helpers (T1.j_2: Q = readText in UTF-8, R = writeBytes); each hands on.
package T1;

import java.io.File;

public final class j_2 {
    public static String Q(File file) { return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8); }
    public static void R(File file, byte[] bytes) { kotlin.io.FilesKt.writeBytes(file, bytes); }
}
