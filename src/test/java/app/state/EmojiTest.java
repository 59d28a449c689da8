/*
 * Builds a small little-endian metadata buffer by hand and checks what SharedState makes of the
 * MetadataList: secondary gets the items' codepoints as UTF-16 chars, and tertiary gets an
 * EntryTree with one child level per codepoint. Two edits to the buffer then check that a bad
 * codepoint length is rejected and that a buffer whose items are not reached gives an empty char
 * array.
 */
package app.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import emoji.EntryTree;

import flatbuf.MetadataList;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

// Emoji metadata.
public class EmojiTest {
    // A little-endian metadata buffer, one int a word: the root table, its items and their codepoints.
    private final int[] words = {
        12, 8 | 8 << 16, 4 << 16, // root table at 12; root vtable: items at +4
        8, 4, 2, 16, 32, // root table, items vector at 20: items at 40 and 60
        8 | 12 << 16, 4 | 8 << 16, // item vtable: id at +4, codepoints at +8
        8, 0x1F600, 4, 1, 0x1F600, // item at 40, codepoints at 52
        28, 0x31, 4, 2, 0x31, 0x20E3, // item at 60, codepoints at 72
    };

    /**
     * Rebuilt on each call, so edits to words show up in the next MetadataList.
     */
    private MetadataList list() {
        ByteBuffer buffer = ByteBuffer.allocate(4 * words.length).order(ByteOrder.LITTLE_ENDIAN);
        // The int view follows the buffer's little-endian order, so each word is laid out in the
        // byte order the reader expects.
        buffer.asIntBuffer().put(words);
        return new MetadataList(buffer);
    }

    @Test
    public void itemsFillTheCharsAndTheTree() {
        SharedState metadata = new SharedState(null, list());
        // The expected chars begin with U+1F600 as its surrogate pair, followed by '1'.
        assertArrayEquals(new char[] {'\uD83D', '\uDE00', '1', 0}, (char[]) metadata.secondary);
        EntryTree tree = (EntryTree) metadata.tertiary;
        assertEquals(0x1F600, tree.children.get(0x1F600).entry.item().buffer.getInt(44));
        // A two-codepoint sequence is stored as a path of two children, with its entry at the
        // second.
        assertEquals(2, tree.children.get(0x31).children.get(0x20E3).entry.codepointCount());

        // The edits stack, because list() rereads the same array each time.
        words[18] = 0;
        assertEquals("invalid metadata codepoint length", assertThrows(IllegalArgumentException.class, () -> new SharedState(null, list())).getMessage());
        words[2] = 0;
        // Even with the first edit still in place, this second edit gives an empty array instead
        // of the error, so that load never reaches the bad length.
        assertEquals(0, ((char[]) new SharedState(null, list()).secondary).length);
    }
}
