/*
 * Callback that receives the CallStatus a transport shut down with.
 */
package balancer;

import rpc.CallStatus;

/** The caller's: told the status a transport shut down with. */
public interface ShutdownListener {
    void onShutdown(CallStatus status);
}
