package mailbox;

/** What trySend returns when the element was not sent. */
public class FailedResult {
}
