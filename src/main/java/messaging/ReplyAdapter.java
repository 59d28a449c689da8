/*
 * Decodes a binary answer with the codec in the channel's tertiary field before passing it on;
 * under the Codec contract a null answer stays null.
 */
package messaging;

import app.state.SharedState;

import java.nio.ByteBuffer;

/** Decodes a binary answer with the channel's codec and passes it on. */
public final class ReplyAdapter implements Reply {
    private final SharedState channel;
    private final Reply reply;

    public ReplyAdapter(SharedState channel, Reply reply) {
        this.channel = channel;
        this.reply = reply;
    }

    @Override
    public void reply(Object answer) {
        reply.reply(((Codec) channel.tertiary).decode((ByteBuffer) answer));
    }
}
