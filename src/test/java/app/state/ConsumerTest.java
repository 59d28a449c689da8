/*
 * Checks SharedState as a serial actor built from a CoroutineHost, a completion callback and a
 * consumer. Offered messages are consumed in order on the host's executor; completing the host's
 * job hands the cause to the callback, fails the acks of messages still queued and makes later
 * offers throw.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.d4_2;

import coroutine.CoroutineHost;
import coroutine.JobImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import store.StoreMessage;

// The serial message consumer.
public class ConsumerTest {
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void offersAreConsumedInOrder() {
        // The executor runs each task inline, so every offer is consumed before offer returns and
        // the list order is the consume order.
        SharedState actor = new SharedState(new CoroutineHost(new JobImpl(), Runnable::run), seen::add, message -> seen.add(message.value));
        actor.offer(new StoreMessage(1));
        actor.offer(new StoreMessage(2));
        // A host with no job still consumes its offers.
        new SharedState(new CoroutineHost(null, Runnable::run), null, message -> seen.add(message.value)).offer(new StoreMessage(3));
        assertEquals(Arrays.asList(1, 2, 3), seen);
    }

    @Test
    public void completedJobClosesTheQueue() {
        JobImpl job = new JobImpl();
        // This executor only records tasks and never runs them, so the offered message stays
        // queued until the job completes.
        SharedState actor = new SharedState(new CoroutineHost(job, seen::add), seen::add, message -> seen.add(message));
        StoreMessage queued = new StoreMessage(1);
        actor.offer(queued);
        IllegalStateException cause = new IllegalStateException("stopped");
        job.complete(cause);
        // The recorded, unrun task is the first entry, so the cause given to the completion
        // callback is the second.
        assertSame(cause, seen.get(1));
        assertTrue(queued.ack.isCompletedExceptionally());
        // Offers after a failed completion rethrow that same cause object.
        assertSame(cause, assertThrows(IllegalStateException.class, () -> actor.offer(new StoreMessage(2))));

        JobImpl normal = new JobImpl();
        SharedState closed = new SharedState(new CoroutineHost(normal, seen::add), seen::add, message -> seen.add(message));
        normal.complete(null);
        // A job completed with a null cause makes later offers throw d4_2 with a fixed message
        // instead.
        assertEquals("Channel was closed normally", assertThrows(d4_2.class, () -> closed.offer(new StoreMessage(3))).getMessage());
    }
}
