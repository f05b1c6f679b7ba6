// Stands in for kotlin.io.ExposingBufferByteArrayOutputStream (not visible outside kotlin.io): buffer() gives the internal array without copying.
package T1;

public final class ExposingBufferByteArrayOutputStream extends java.io.ByteArrayOutputStream {
    public ExposingBufferByteArrayOutputStream(int size) { super(size); }
    public byte[] buffer() { return buf; }
}
