/*
 * Holds the executor that a channel's incoming messages are run on.
 */
package tasks;

import java.util.concurrent.Executor;

/** Runs a channel's incoming messages on its executor. */
public final class HandlerQueue {
    public final Executor executor;

    public HandlerQueue(Executor executor) {
        this.executor = executor;
    }
}
