/*
 * Keys of a context map; CoroutineHost stores its job under JOB.
 */
package runtime;

/** The keys of a coroutine context. */
public enum ContextKeys {
    JOB
}
