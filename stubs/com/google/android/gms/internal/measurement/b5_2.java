/*
 * Stand-in for an outside merged holder. Kind 10 (owner a NodeIndex) is the indexed filter, which
 * records each change; kind 23 (owner the accessibility SharedState) is the handler of
 * "flutter/accessibility", which has no message handler of its own and answers null.
 */
package com.google.android.gms.internal.measurement;

import androidx.lifecycle.a0_2;

import core.NodePath;

import filter.ChildSource;

import messaging.IncomingHandler;
import messaging.Reply;

import nodes.BlankNode;
import nodes.ChildName;
import nodes.KeyedNode;
import nodes.SortedNode;
import nodes.TreeNode;

public final class b5_2 implements IncomingHandler {
    public final int kind;
    public final Object owner;

    public b5_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public SortedNode updateWithFilter(SortedNode node, ChildName key, TreeNode child, NodePath path, ChildSource source, a0_2 changes) {
        changes.a.put(key, child);
        return node.withChild(key, child);
    }

    public SortedNode updateChildren(SortedNode current, SortedNode updated, a0_2 changes) {
        for (KeyedNode child : current) {
            if (updated.node.child(child.key).isEmpty()) {
                changes.a.put(child.key, BlankNode.INSTANCE);
            }
        }
        for (KeyedNode child : updated) {
            changes.a.put(child.key, child.node);
        }
        return updated;
    }

    @Override
    public void onMessage(Object message, Reply reply) {
        reply.reply(null);
    }
}
