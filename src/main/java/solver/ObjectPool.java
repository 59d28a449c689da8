/*
 * Allocates a fixed array of capacity slots, each null until filled.
 */
package solver;

/** A pool of up to capacity objects. */
public final class ObjectPool {
    public final Object[] objects;

    public ObjectPool(int capacity, int kind) {
        objects = new Object[capacity];
    }
}
