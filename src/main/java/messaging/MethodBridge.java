/*
 * Connects a CallHandler to one channel. setCallHandler registers a handler that decodes each
 * message into a call object and passes its "method" and "args" to the CallHandler. The result is
 * encoded as a one-element list and sent back. With a queue, registration goes through
 * setHandlerOnQueue so calls run on that queue's executor.
 */
package messaging;

import callbacks.CallHandler;

import java.nio.ByteBuffer;

import org.json.JSONObject;

import tasks.HandlerQueue;

/** Hands the method calls that arrive on a channel to a CallHandler and sends back its results. */
public final class MethodBridge {
    private final Messenger messenger;
    private final String channel;
    private final MethodCodecs codecs;
    private final HandlerQueue queue;

    public MethodBridge(Messenger messenger, String channel, MethodCodecs codecs, HandlerQueue queue) {
        this.messenger = messenger;
        this.channel = channel;
        this.codecs = codecs;
        this.queue = queue;
    }

    public void setCallHandler(CallHandler handler) {
        // Passing null registers no handler, which removes the channel's handler from the
        // messenger.
        IncomingHandler incoming = handler == null ? null : (message, reply) -> {
            JSONObject call = codecs.decodeCall((ByteBuffer) message);
            handler.onMethodCall(call.optString("method"), call.opt("args"), result -> reply.reply(codecs.encodeResult(result)));
        };
        if (queue != null) {
            messenger.setHandlerOnQueue(channel, incoming, queue);
        } else {
            messenger.setHandler(channel, incoming);
        }
    }
}
