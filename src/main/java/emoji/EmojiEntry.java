/*
 * Reads one emoji item from a flatbuffer. The constructor takes the repo's primary MetadataList,
 * finds the item vector in field 6, and follows the index-th offset to the item's table. The
 * codepoints are then read from that item's own field-6 vector.
 */
package emoji;

import app.state.SharedState;

import flatbuf.MetadataList;
import flatbuf.Table;

/** The index-th item of a repo's metadata list: an id and its codepoints. */
public final class EmojiEntry {
    private final Table item;

    public EmojiEntry(SharedState repo, int index) {
        MetadataList list = (MetadataList) repo.primary;
        // Elements are 4-byte offsets, so index 2 reads the offset stored 8 bytes after the
        // vector's first element.
        this.item = new Table(list.buffer, list.indirect(list.vector(list.offset(6)) + 4 * index));
    }

    public Table item() {
        return item;
    }

    public int codepointCount() {
        int offset = item.offset(6);
        // An absent field gives offset 0, which is read as zero codepoints.
        return offset == 0 ? 0 : item.vectorLength(offset);
    }

    public int codepointAt(int i) {
        // Nothing checks i against codepointCount, so callers must keep it below that count.
        return item.buffer.getInt(item.vector(item.offset(6)) + 4 * i);
    }
}
