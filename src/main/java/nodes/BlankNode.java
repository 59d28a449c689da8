/*
 * The shared empty node, with no value and no children.
 */
package nodes;

/** The empty node. */
public final class BlankNode extends TreeNode {
    public static final BlankNode INSTANCE = new BlankNode();

    private BlankNode() {
        super(null);
    }
}
