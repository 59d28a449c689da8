/*
 * Hands the task straight to the host's executor; the host's job plays no part.
 */
package common;

import coroutine.CoroutineHost;

/** Launches tasks on a host. */
public final class CoroutineLauncher {
    public static void launch(CoroutineHost host, Runnable task) {
        host.executor.execute(task);
    }
}
