/*
 * Two-way conversion between values and ByteBuffer messages.
 */
package messaging;

import java.nio.ByteBuffer;

/** Turns values into binary messages and back; null stays null. */
public interface Codec {
    ByteBuffer encode(Object value);

    Object decode(ByteBuffer message);
}
