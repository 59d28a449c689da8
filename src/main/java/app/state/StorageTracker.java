/*
 * Holds the Context and TaskRunner it was built with as public final fields; nothing else happens
 * in this class.
 */
package app.state;

import android.content.Context;

import work.TaskRunner;

/** Tracks the device's storage state on the given context and runner. */
public final class StorageTracker {
    public final Context context;
    public final TaskRunner runner;

    public StorageTracker(Context context, TaskRunner runner) {
        this.context = context;
        this.runner = runner;
    }
}
