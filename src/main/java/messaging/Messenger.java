/*
 * Contract for routing binary messages by channel name; setHandlerOnQueue also names the queue
 * whose executor runs the handler.
 */
package messaging;

import java.nio.ByteBuffer;

import tasks.HandlerQueue;

/** Carries binary messages between named channels; a null handler unregisters the channel. */
public interface Messenger {
    void send(String channel, ByteBuffer message, Reply reply);

    void setHandler(String channel, IncomingHandler handler);

    void setHandlerOnQueue(String channel, IncomingHandler handler, HandlerQueue queue);
}
