/*
 * Names ordered as strings, with the MIN and MAX sentinels checked by identity before any text
 * comparison.
 */
package nodes;

/** A child's name; MIN and MAX sort before and after every other name. */
public final class ChildName implements Comparable<ChildName> {
    public static final ChildName MIN = new ChildName("[MIN_NAME]");
    public static final ChildName MAX = new ChildName("[MAX_NAME]");
    public final String name;

    public ChildName(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(ChildName other) {
        if (this == other) {
            return 0;
        }
        // MIN sorts before everything and MAX after everything, so MIN against MAX gives -1, while
        // "a" against "b" falls through to string order.
        if (this == MIN || other == MAX) {
            return -1;
        }
        return other == MIN || this == MAX ? 1 : name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object other) {
        // Equality goes by text, so a new ChildName with a sentinel's text equals that sentinel
        // yet compares above MIN and below MAX.
        return other instanceof ChildName && name.equals(((ChildName) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
