package sync;

/** The caller's: guards synchronized work. */
public interface SyncGuard {
}
