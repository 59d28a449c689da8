/*
 * Failure result that also carries the cause given to MessageChannel.close, which may be null.
 */
package mailbox;

/** What trySend returns once the channel is closed, with the cause it was closed with. */
public final class ClosedResult extends FailedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
