/*
 * Holds a query's index with optional start and end bounds. A bound counts only when its value is
 * non-null, so a start name given with a null start value leaves hasStart false.
 */
package query;

import nodes.ChildName;
import nodes.NodeIndex;
import nodes.TreeNode;

/** A query's range over an index; null stands for what is not given. */
public final class QueryBounds {
    public final NodeIndex index;
    public final ChildName startName;
    public final ChildName endName;
    private final TreeNode startValue;
    private final TreeNode endValue;

    public QueryBounds(NodeIndex index, TreeNode startValue, ChildName startName, TreeNode endValue, ChildName endName) {
        this.index = index;
        this.startValue = startValue;
        this.startName = startName;
        this.endValue = endValue;
        this.endName = endName;
    }

    public boolean hasStart() {
        return startValue != null;
    }

    public boolean hasEnd() {
        return endValue != null;
    }

    public TreeNode startValue() {
        return startValue;
    }

    public TreeNode endValue() {
        return endValue;
    }
}
