/*
 * A node that never changes in place. withChild returns a new node over a copied child map, while
 * withPriority shares the existing map. A node counts as empty only when it has neither a value
 * nor children.
 */
package nodes;

import java.util.SortedMap;
import java.util.TreeMap;

/** An immutable node: an optional leaf value, a priority and children sorted by name. */
public class TreeNode {
    public final Object value;
    public final TreeNode priority;
    public final SortedMap<ChildName, TreeNode> children;

    public TreeNode(Object value) {
        this(value, null, new TreeMap<>());
    }

    private TreeNode(Object value, TreeNode priority, SortedMap<ChildName, TreeNode> children) {
        this.value = value;
        this.priority = priority;
        this.children = children;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    public boolean isLeafNode() {
        return value != null;
    }

    public TreeNode withPriority(TreeNode priority) {
        return new TreeNode(value, priority, children);
    }

    // An empty child removes the name.
    public TreeNode withChild(ChildName name, TreeNode child) {
        TreeMap<ChildName, TreeNode> copy = new TreeMap<>(children);
        if (child.isEmpty()) {
            // Setting an empty child removes the name, so putting BlankNode at "a" deletes "a"
            // instead of storing an empty child.
            copy.remove(name);
        } else {
            copy.put(name, child);
        }
        return new TreeNode(value, priority, copy);
    }

    public TreeNode child(ChildName name) {
        // A missing name gives the shared BlankNode rather than null.
        return children.getOrDefault(name, BlankNode.INSTANCE);
    }
}
