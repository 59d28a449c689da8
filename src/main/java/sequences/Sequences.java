/*
 * Returns a list's first element, or the fallback when the list is empty, and its last element.
 */
package sequences;

import java.util.List;

/** Ends of lists. */
public final class Sequences {
    public static Object first(List list, Object fallback) {
        return list.isEmpty() ? fallback : list.get(0);
    }

    public static Object last(List list) {
        return list.get(list.size() - 1);
    }
}
