// Stands in for the flatbuffers Table under emoji2's metadata: a is the table position in b, a(vtableOffset) the field offset.
package j1;

import java.nio.ByteBuffer;

public class c_2 {
    public int a;
    public ByteBuffer b;

    public c_2(int position, ByteBuffer buffer) {
        this.a = position;
        this.b = buffer;
    }

    /** Offset of a field from the table start, or 0 when the field is absent. */
    public int a(int vtableOffset) {
        int vtable = a - b.getInt(a);
        return vtableOffset < b.getShort(vtable) ? b.getShort(vtable + vtableOffset) : 0;
    }

    /** Start of the vector the field at offset refers to (past its length). */
    public int vector(int offset) {
        int position = offset + a;
        return position + b.getInt(position) + 4;
    }

    public int vectorLength(int offset) {
        int position = offset + a;
        return b.getInt(position + b.getInt(position));
    }
}
