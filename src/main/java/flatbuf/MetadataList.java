/*
 * Finds the root table of a flatbuffer: the int at the buffer's position is the root's offset from
 * there, so a stored 12 puts the root 12 bytes in.
 */
package flatbuf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The root table of an emoji metadata buffer; its field at vtable offset 6 is the vector of items. */
public final class MetadataList extends Table {
    public MetadataList(ByteBuffer buffer) {
        // order() switches the given buffer itself to little-endian, so every other holder of that
        // buffer also reads it little-endian.
        super(buffer.order(ByteOrder.LITTLE_ENDIAN), buffer.position() + buffer.getInt(buffer.position()));
    }
}
