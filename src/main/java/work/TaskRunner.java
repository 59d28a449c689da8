package work;

/** The caller's: runs the trackers' work. */
public interface TaskRunner {
}
