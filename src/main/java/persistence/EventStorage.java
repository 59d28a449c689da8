package persistence;

/** The caller's: where events are kept. */
public interface EventStorage {
}
