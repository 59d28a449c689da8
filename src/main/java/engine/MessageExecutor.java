/*
 * Delivers binary messages inside this process by channel name. send looks up the channel's
 * handler and optional queue. With no handler the reply gets null; with a queue the handler runs
 * on the queue's executor; otherwise it runs on the caller's thread. Registering a null handler
 * removes the channel's handler.
 */
package engine;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import messaging.IncomingHandler;
import messaging.Messenger;
import messaging.Reply;

import tasks.HandlerQueue;

/** Routes binary messages between the channels of this process: one handler, and queue, per name. */
public class MessageExecutor implements Messenger {
    private final Map<String, IncomingHandler> handlers = new HashMap<>();
    private final Map<String, HandlerQueue> queues = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        // A missing reply becomes a no-op, so handlers can always answer without a null check.
        Reply answer = reply != null ? reply : ignored -> { };
        IncomingHandler handler = handlers.get(channel);
        HandlerQueue queue = queues.get(channel);
        if (handler == null) {
            answer.reply(null);
        } else if (queue != null) {
            queue.executor.execute(() -> handler.onMessage(message, answer));
        } else {
            handler.onMessage(message, answer);
        }
    }

    @Override
    public void setHandler(String channel, IncomingHandler handler) {
        setHandlerOnQueue(channel, handler, null);
    }

    @Override
    public void setHandlerOnQueue(String channel, IncomingHandler handler, HandlerQueue queue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
        // The queue is overwritten on every registration, so setHandler clears any queue set
        // earlier for that channel.
        queues.put(channel, queue);
    }
}
