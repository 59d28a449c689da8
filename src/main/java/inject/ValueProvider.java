/*
 * Callback contract that returns a value each time get is called.
 */
package inject;

/** The caller's: provides a value on each call. */
public interface ValueProvider {
    Object get();
}
