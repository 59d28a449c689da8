/*
 * Callback that receives each queued message, one at a time and in order.
 */
package store;

/** The caller's: takes each message in turn. */
public interface MessageConsumer {
    void consume(StoreMessage message);
}
