/*
 * Reads flatbuffer tables. A table starts with a signed offset back to its vtable. The vtable's
 * first short is its size in bytes, and its later shorts are field offsets. offset, indirect,
 * vector and vectorLength chain together to turn a field into absolute buffer positions.
 */
package flatbuf;

import java.nio.ByteBuffer;

/** A table in a little-endian flatbuffer, at position. */
public class Table {
    public ByteBuffer buffer;
    public int position;

    public Table(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    // The field's offset from position, or 0 when the field is absent.
    public int offset(int vtableOffset) {
        // The stored int is subtracted, so a table at 100 that holds 8 has its vtable at 92.
        int vtable = position - buffer.getInt(position);
        // A slot past the vtable's size reads as absent, so a buffer written without that field
        // gives 0.
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    // Follows the offset stored at an absolute position.
    public int indirect(int at) {
        return at + buffer.getInt(at);
    }

    // The absolute position of the first element of the vector field at the given offset.
    public int vector(int offset) {
        return indirect(position + offset) + 4;
    }

    public int vectorLength(int offset) {
        // A vector starts with its element count, read here; its elements begin 4 bytes later.
        return buffer.getInt(indirect(position + offset));
    }
}
