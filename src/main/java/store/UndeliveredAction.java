/*
 * Fails a dropped message's ack with the job's cause, or with a CancellationException when the job
 * ended without a cause.
 */
package store;

import java.util.concurrent.CancellationException;

/** Fails the ack of a message that was never consumed. */
public enum UndeliveredAction {
    INSTANCE;

    public void onUndelivered(StoreMessage message, Throwable cause) {
        message.ack.completeExceptionally(cause != null ? cause : new CancellationException("Message was not delivered"));
    }
}
