/*
 * Holds what startup work needs: an executor to run it on, event storage, a planner and a sync
 * guard, all set once at construction and exposed as final fields.
 */
package scheduling;

import java.util.concurrent.Executor;

import persistence.EventStorage;

import sync.SyncGuard;

/** Schedules the work that runs at startup, with what it needs. */
public final class StartupScheduler {
    public final Executor executor;
    public final EventStorage storage;
    public final WorkPlanner planner;
    public final SyncGuard guard;

    public StartupScheduler(Executor executor, EventStorage storage, WorkPlanner planner, SyncGuard guard) {
        this.executor = executor;
        this.storage = storage;
        this.planner = planner;
        this.guard = guard;
    }
}
