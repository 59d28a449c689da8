/*
 * Callback for a channel's incoming messages, each answered through its Reply.
 */
package messaging;

/** Handles a channel's messages, answering each through its reply. */
public interface IncomingHandler {
    void onMessage(Object message, Reply reply);
}
