/*
 * Presents a TreeNode's children as a list ordered by an index. The first constructor copies the
 * node's children into KeyedNodes and sorts them. The second takes the caller's list as given.
 * withChild rebuilds from the updated node, so every change re-sorts all the children.
 */
package nodes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A node with its children as KeyedNodes in the index's order. */
public final class SortedNode implements Iterable<KeyedNode> {
    public final TreeNode node;
    public final NodeIndex index;
    public final List<KeyedNode> children;

    public SortedNode(TreeNode node, NodeIndex index) {
        this(node, index, new ArrayList<>());
        for (Map.Entry<ChildName, TreeNode> child : node.children.entrySet()) {
            children.add(new KeyedNode(child.getKey(), child.getValue()));
        }
        // The TreeMap already orders by name; this sort gives the index's order for any index that
        // orders differently.
        children.sort(index);
    }

    public SortedNode(TreeNode node, NodeIndex index, List<KeyedNode> children) {
        this.node = node;
        this.index = index;
        this.children = children;
    }

    public SortedNode withChild(ChildName name, TreeNode child) {
        return new SortedNode(node.withChild(name, child), index);
    }

    @Override
    public Iterator<KeyedNode> iterator() {
        return children.iterator();
    }
}
