package filter;

/** Where a filter may read complete children from; the filters here read none. */
public interface ChildSource {
}
