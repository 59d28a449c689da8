/*
 * Pairs a job with an executor. Each context() call builds a new map holding the job under
 * ContextKeys.JOB, or an empty map when the job is null, so callers may change the map without
 * affecting the host.
 */
package coroutine;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import runtime.ContextKeys;

/** A scope: its context holds its job, and what is launched on it runs on its executor. */
public final class CoroutineHost {
    public final JobHandle job;
    public final Executor executor;

    public CoroutineHost(JobHandle job, Executor executor) {
        this.job = job;
        this.executor = executor;
    }

    public Map<Object, Object> context() {
        Map<Object, Object> context = new HashMap<>();
        if (job != null) {
            context.put(ContextKeys.JOB, job);
        }
        return context;
    }
}
