/*
 * Immutable pair of a name and a node; MIN pairs the MIN name with the blank node to serve as the
 * lowest bound.
 */
package nodes;

/** A node with its name. */
public final class KeyedNode {
    public static final KeyedNode MIN = new KeyedNode(ChildName.MIN, BlankNode.INSTANCE);
    public final ChildName key;
    public final TreeNode node;

    public KeyedNode(ChildName key, TreeNode node) {
        this.key = key;
        this.node = node;
    }
}
