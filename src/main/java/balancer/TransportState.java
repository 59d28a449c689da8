/*
 * Immutable holder of the ShutdownListener to notify when its transport shuts down.
 */
package balancer;

/** A transport's state, with the listener told when it shuts down. */
public final class TransportState {
    public final ShutdownListener shutdownListener;

    public TransportState(ShutdownListener shutdownListener) {
        this.shutdownListener = shutdownListener;
    }
}
