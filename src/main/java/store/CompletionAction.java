/*
 * Callback told the cause the job ended with, or null when it completed normally.
 */
package store;

/** The caller's: runs when the host's job completes. */
public interface CompletionAction {
    void onComplete(Throwable cause);
}
