/*
 * Callback that receives one answer; MessageExecutor passes it null when no handler is registered.
 */
package messaging;

/** Takes the answer to a message. */
public interface Reply {
    void reply(Object answer);
}
