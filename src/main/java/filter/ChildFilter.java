/*
 * Contract for filtering a node's children. updateWithFilter applies one child's change and
 * updateChildren applies a whole new node, each noting what changed in changes. applyFilter sets
 * the priority, and the remaining methods report the index and the filter's state.
 */
package filter;

import androidx.lifecycle.a0_2;

import core.NodePath;

import nodes.ChildName;
import nodes.NodeIndex;
import nodes.SortedNode;
import nodes.TreeNode;

/** Filters the children of a node as updates arrive, recording the changes. */
public interface ChildFilter {
    SortedNode updateWithFilter(SortedNode node, ChildName key, TreeNode child, NodePath path, ChildSource source, a0_2 changes);

    SortedNode updateChildren(SortedNode current, SortedNode updated, a0_2 changes);

    SortedNode applyFilter(SortedNode node, TreeNode priority);

    Object getIndexedFilter();

    NodeIndex getIndex();

    boolean isEnabled();
}
