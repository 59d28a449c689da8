package scheduling;

/** The caller's: plans background work. */
public interface WorkPlanner {
}
