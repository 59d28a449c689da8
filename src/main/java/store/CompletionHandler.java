/*
 * Ends an actor once its job completes: it tells the caller's action, closes the actor's channel
 * with the same cause, then fails the ack of every message still in the channel.
 */
package store;

import app.state.SharedState;

import java.util.function.Consumer;

import mailbox.MessageChannel;

/** Runs the action, closes the actor's channel and fails the messages still in it. */
public final class CompletionHandler implements Consumer<Throwable> {
    private final CompletionAction action;
    private final SharedState actor;
    private final UndeliveredAction undelivered;

    public CompletionHandler(CompletionAction action, SharedState actor, UndeliveredAction undelivered, int kind) {
        this.action = action;
        this.actor = actor;
        this.undelivered = undelivered;
    }

    @Override
    public void accept(Throwable cause) {
        action.onComplete(cause);
        MessageChannel channel = (MessageChannel) actor.tertiary;
        // The channel is closed first, so later offers throw the cause, as ConsumerTest expects.
        channel.close(cause);
        for (Object message; (message = channel.tryReceive()) != null; ) {
            undelivered.onUndelivered((StoreMessage) message, cause);
        }
    }
}
