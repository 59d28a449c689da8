/*
 * Checks SharedState as a range filter over child nodes, bounded in QueryBounds by a start and an
 * end pair of priority and child name, and as the completion of a disconnect request. The filter
 * passes in-range children on and turns out-of-range ones into removals, recording each change in
 * the a0_2 map; the completion copies children into the repository's disconnect tree only when the
 * request succeeded.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.a0_2;

import core.NodePath;
import core.Repository;

import database.DbError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nodes.BlankNode;
import nodes.ChildName;
import nodes.KeyedNode;
import nodes.NodeIndex;
import nodes.SortedNode;
import nodes.TreeNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import query.QueryBounds;

// The range filter and the disconnect completion.
@RunWith(RobolectricTestRunner.class)
public class RangeFilterTest {
    /**
     * The one ordering shared by every SortedNode and bound in these tests.
     */
    private final NodeIndex index = new NodeIndex();

    /**
     * Builds a keyed child whose value is its own name.
     */
    private KeyedNode named(String name) {
        return new KeyedNode(new ChildName(name), new TreeNode(name));
    }

    @Test
    public void filterKeepsOnlyChildrenInRange() {
        // Both bounds have priority 0, so names decide the range, b through d with both ends
        // included.
        SharedState filter = new SharedState(new QueryBounds(index, new TreeNode(0), new ChildName("b"), new TreeNode(0), new ChildName("d")));
        a0_2 changes = new a0_2(0);
        // c is in range, so it is added to the empty node and recorded as a change.
        SortedNode added = filter.updateWithFilter(new SortedNode(BlankNode.INSTANCE, index), new ChildName("c"), new TreeNode("c"), null, null, changes);
        assertEquals("c", added.node.child(new ChildName("c")).value);
        // e lies past d, so it is not added and is recorded as a removal with BlankNode.
        SortedNode removed = filter.updateWithFilter(added, new ChildName("e"), new TreeNode("e"), null, null, changes);
        assertEquals(1, removed.children.size());
        assertSame(BlankNode.INSTANCE, changes.a.get(new ChildName("e")));

        TreeNode all = BlankNode.INSTANCE;
        for (String name : "abcde".split("")) {
            all = all.withChild(new ChildName(name), new TreeNode(name));
        }
        changes.a.clear();
        // Filters a full update holding a through e; the updated node also carries priority 1,
        // which the result must not keep.
        SortedNode result = filter.updateChildren(new SortedNode(all, index), new SortedNode(all.withPriority(new TreeNode(1)), index), changes);
        assertEquals("[b, c, d]", result.node.children.keySet().toString());
        assertTrue(result.node.priority.isEmpty());
        // a is outside the range, so it is recorded as removed, while c is recorded with its node.
        assertSame(BlankNode.INSTANCE, changes.a.get(new ChildName("a")));
        assertEquals("c", ((TreeNode) changes.a.get(new ChildName("c"))).value);

        // An update that is a bare value rather than children filters to an empty node.
        SortedNode leaf = filter.updateChildren(result, new SortedNode(new TreeNode(5), index), changes);
        assertTrue(leaf.node.isEmpty());
    }

    @Test
    public void missingBoundsOpenTheRange() {
        // With no start bound, every name up to and including b is in range.
        SharedState noStart = new SharedState(new QueryBounds(index, null, null, new TreeNode(0), new ChildName("b")));
        assertTrue(noStart.isInRange(named("a")) && noStart.isInRange(named("b")));
        assertFalse(noStart.isInRange(named("c")));
        SharedState noEnd = new SharedState(new QueryBounds(index, new TreeNode(0), new ChildName("b"), null, null));
        assertTrue(noEnd.isInRange(named("zzz")));
        assertFalse(noEnd.isInRange(named("a")));
        assertTrue(new SharedState(new QueryBounds(index, new TreeNode(0), null, null, null)).isInRange(named("")));
    }

    @Test
    public void disconnectRemembersChildrenOnlyOnSuccess() {
        List<Object> completed = new ArrayList<>();
        Repository repository = new Repository();
        TreeNode child = new TreeNode(1);
        Map<NodePath, TreeNode> children = Map.of(new NodePath("x/y"), child);
        // Success, with a null code and message, stores the child under the request path joined to
        // its relative path, so "/a" and "x/y" give "a/x/y", and reports a null error.
        new SharedState(repository, new NodePath("/a"), children, (error, path) -> completed.add(error)).onRequestResult(null, null);
        assertSame(child, repository.disconnectTree.get(new NodePath("a/x/y")));
        assertNull(completed.get(0));

        Repository failing = new Repository();
        // A failure leaves the tree empty and reports a DbError carrying the code.
        new SharedState(failing, new NodePath("a"), children, (error, path) -> completed.add(error)).onRequestResult("denied", "no");
        assertTrue(failing.disconnectTree.isEmpty());
        assertEquals("denied", ((DbError) completed.get(1)).code);
    }
}
