/*
 * Immutable value of a service location, its priority, with lower preferred, and its weight for
 * drawing among equal priorities.
 */
package source;

/** A service URL with its location, priority (lowest first) and weight. */
public final class ServiceUrl {
    public final String location;
    public final int priority;
    public final int weight;

    public ServiceUrl(String location, int priority, int weight) {
        this.location = location;
        this.priority = priority;
        this.weight = weight;
    }
}
