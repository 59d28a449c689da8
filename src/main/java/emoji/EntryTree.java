/*
 * Builds a trie of emoji entries: put walks one child per codepoint, creating missing nodes with
 * capacity 1, and stores the entry on the node reached last.
 */
package emoji;

import java.util.HashMap;
import java.util.Map;

/** A tree keyed by codepoint; each entry sits at the node its codepoints lead to. */
public final class EntryTree {
    public final Map<Integer, EntryTree> children;
    public EmojiEntry entry;

    public EntryTree(int capacity) {
        children = new HashMap<>(capacity);
    }

    public void put(EmojiEntry entry, int start, int end) {
        EntryTree node = children.computeIfAbsent(entry.codepointAt(start), codepoint -> new EntryTree(1));
        // end is inclusive, so put(e, 0, 2) places e three levels down, under codepoints 0, 1 and
        // 2 of e.
        if (start < end) {
            node.put(entry, start + 1, end);
        } else {
            node.entry = entry;
        }
    }
}
