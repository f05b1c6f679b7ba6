// Stands in for emoji2's flatbuffer MetadataList: the root table; field 6 is the list of metadata items.
package j1;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class b_2 extends c_2 {
    public b_2(int position, ByteBuffer buffer) {
        super(position, buffer);
    }

    /** getRootAsMetadataList. */
    public static b_2 root(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return new b_2(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    /** Item table at index of the list. */
    public c_2 item(int index) {
        int offset = a(6);
        if (offset == 0) {
            return null;
        }
        int element = vector(offset) + index * 4;
        return new c_2(element + b.getInt(element), b);
    }
}
