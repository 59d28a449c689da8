package emoji;

import app.state.SharedState;

import flatbuf.MetadataList;
import flatbuf.Table;

/** The index-th item of a repo's metadata list: an id and its codepoints. */
public final class EmojiEntry {
    private final SharedState repo;
    private final int index;

    public EmojiEntry(SharedState repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public Table item() {
        MetadataList list = (MetadataList) repo.primary;
        return new Table(list.buffer, list.indirect(list.vector(list.offset(6)) + 4 * index));
    }

    public int codepointCount() {
        Table item = item();
        int offset = item.offset(6);
        return offset == 0 ? 0 : item.vectorLength(offset);
    }

    public int codepointAt(int i) {
        Table item = item();
        return item.buffer.getInt(item.vector(item.offset(6)) + 4 * i);
    }
}
