/*
 * Lets a handler work on decoded values. Each binary message is decoded with the codec in the
 * channel's tertiary field. The handler's answer is encoded with that same codec before it reaches
 * the original reply.
 */
package handlers;

import app.state.SharedState;

import java.nio.ByteBuffer;

import messaging.Codec;
import messaging.IncomingHandler;
import messaging.Reply;

/** Decodes a binary message with the channel's codec, and encodes the handler's answer. */
public final class HandlerAdapter implements IncomingHandler {
    private final SharedState channel;
    private final IncomingHandler handler;

    public HandlerAdapter(SharedState channel, IncomingHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(Object message, Reply reply) {
        // The codec is read again for each message, so a codec changed on the channel applies to
        // later messages.
        Codec codec = (Codec) channel.tertiary;
        handler.onMessage(codec.decode((ByteBuffer) message), answer -> reply.reply(codec.encode(answer)));
    }
}
