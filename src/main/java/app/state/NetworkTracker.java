/*
 * Holds the Context and TaskRunner it was built with as public final fields; nothing else happens
 * in this class.
 */
package app.state;

import android.content.Context;

import work.TaskRunner;

/** Tracks the device's network state on the given context and runner. */
public final class NetworkTracker {
    public final Context context;
    public final TaskRunner runner;

    public NetworkTracker(Context context, TaskRunner runner) {
        this.context = context;
        this.runner = runner;
    }
}
