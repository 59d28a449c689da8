/*
 * Factory contract whose get makes a new object on every call.
 */
package di;

/** Makes an instance on each call. */
public interface InstanceFactory {
    Object get();
}
