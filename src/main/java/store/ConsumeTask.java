/*
 * Consumes the actor's queued messages one by one, decrementing its shared counter after each and
 * stopping when the counter reaches zero.
 */
package store;

import app.state.SharedState;

import java.util.concurrent.atomic.AtomicInteger;

import mailbox.MessageChannel;

/** Hands the actor's messages to its consumer, one at a time, until its counter drops to zero. */
public final class ConsumeTask implements Runnable {
    private final SharedState actor;

    public ConsumeTask(SharedState actor, Object continuation) {
        this.actor = actor;
    }

    @Override
    public void run() {
        // The loop always makes one pass, so it expects the count to be at least one on entry.
        do {
            StoreMessage message = (StoreMessage) ((MessageChannel) actor.tertiary).receive();
            ((MessageConsumer) actor.secondary).consume(message);
        } while (((AtomicInteger) actor.quaternary).decrementAndGet() != 0);
    }
}
