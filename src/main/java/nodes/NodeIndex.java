/*
 * Compares KeyedNodes by name alone and ignores their nodes; boundFor builds a bound from any
 * name, and maxBound always uses the MAX name.
 */
package nodes;

import java.util.Comparator;

/** Orders nodes by their names. */
public class NodeIndex implements Comparator<KeyedNode> {
    @Override
    public int compare(KeyedNode a, KeyedNode b) {
        return a.key.compareTo(b.key);
    }

    public KeyedNode boundFor(ChildName name, TreeNode value) {
        return new KeyedNode(name, value);
    }

    public KeyedNode maxBound() {
        return new KeyedNode(ChildName.MAX, BlankNode.INSTANCE);
    }
}
