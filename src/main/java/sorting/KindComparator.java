/*
 * Orders two ServiceUrls by priority, lowest first; an argument of any other type fails the cast.
 */
package sorting;

import java.util.Comparator;

import source.ServiceUrl;

/** Kind 2, the only kind, orders ServiceUrls by priority, lowest first. */
public final class KindComparator implements Comparator<Object> {
    public KindComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((ServiceUrl) a).priority, ((ServiceUrl) b).priority);
    }
}
