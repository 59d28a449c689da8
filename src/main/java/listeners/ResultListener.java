package listeners;

/** The caller's: told a session's results. */
public interface ResultListener {
}
