package coroutine;

/** A job in a coroutine context. */
public interface JobHandle {
}
