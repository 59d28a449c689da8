/*
 * A read-only list over a copy of its arguments, so later writes to the caller's array don't show;
 * AbstractList makes add and set throw UnsupportedOperationException.
 */
package collect;

import java.util.AbstractList;

/** An unmodifiable list of the elements it is built from. */
public final class FixedList extends AbstractList<Object> {
    private final Object[] elements;

    public FixedList(Object... elements) {
        this.elements = elements.clone();
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
