/*
 * Maps each NodePath to the node to write there on disconnect; remembering a path again replaces
 * its earlier node.
 */
package core;

import java.util.HashMap;

import nodes.TreeNode;

/** The nodes to write at each path when the connection drops. */
public final class DisconnectTree extends HashMap<NodePath, TreeNode> {
    public void remember(NodePath path, TreeNode node) {
        put(path, node);
    }
}
