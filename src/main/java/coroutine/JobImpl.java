/*
 * Completion is decided under the object's lock, and handlers are called outside it.
 */
package coroutine;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A job that completes once and then runs its completion handlers with the cause, null for a normal end. */
public class JobImpl implements JobHandle {
    private final List<Consumer<Throwable>> handlers = new ArrayList<>();
    private boolean completed;
    private Throwable cause;

    /**
     * A handler added before completion waits for complete; once the job is complete, it runs at
     * once on the calling thread only when invokeImmediately is true.
     */
    public void onCompletion(boolean onCancelling, boolean invokeImmediately, Consumer<Throwable> handler) {
        synchronized (this) {
            if (!completed) {
                handlers.add(handler);
                return;
            }
        }
        if (invokeImmediately) {
            handler.accept(cause);
        }
    }

    public void complete(Throwable cause) {
        synchronized (this) {
            // A second complete is ignored, so handlers run once and the first cause stands.
            if (completed) {
                return;
            }
            completed = true;
            this.cause = cause;
        }
        // Handlers run on the completing thread after the lock is released; a handler that
        // registers another one here takes the completed path and is not added to this list.
        for (Consumer<Throwable> handler : handlers) {
            handler.accept(cause);
        }
    }
}
