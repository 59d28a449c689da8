/*
 * Pairs a value with an ack future, which UndeliveredAction fails when the message is dropped
 * without being consumed.
 */
package store;

import java.util.concurrent.CompletableFuture;

/** A message for the consumer, which completes its ack. */
public final class StoreMessage {
    public final Object value;
    public final CompletableFuture<Object> ack = new CompletableFuture<>();

    public StoreMessage(Object value) {
        this.value = value;
    }
}
