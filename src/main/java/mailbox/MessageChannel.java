/*
 * A bounded queue guarded by its own lock. trySend checks for a closed channel first, then for a
 * full one. Otherwise it enqueues the element and returns that element, so callers can tell
 * success by the result not being a FailedResult.
 */
package mailbox;

import java.util.ArrayDeque;

/** A first-in first-out queue of at most capacity elements, which can be closed. */
public final class MessageChannel {
    private final ArrayDeque<Object> queue = new ArrayDeque<>();
    private final int capacity;
    private boolean closed;
    private Throwable cause;

    public MessageChannel(int capacity) {
        this.capacity = capacity;
    }

    public synchronized Object trySend(Object element) {
        if (closed) {
            return new ClosedResult(cause);
        }
        if (queue.size() >= capacity) {
            return new FailedResult();
        }
        queue.add(element);
        return element;
    }

    public synchronized Object receive() {
        // Throws NoSuchElementException at once when the queue is empty instead of waiting.
        return queue.remove();
    }

    public synchronized Object tryReceive() {
        // Returns null when the queue is empty.
        return queue.poll();
    }

    public synchronized void close(Throwable cause) {
        // Closing stops only sends; elements already queued can still be received.
        closed = true;
        this.cause = cause;
    }
}
