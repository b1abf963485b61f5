/*
 * Reads one entry of a binary table held by the metadata object. getAccessor points a per-thread
 * TableAccessor at entry number index, and each getter then reads a field from it, returning 0
 * when that field's offset is 0. The accessor is shared by every BufferTable on the thread, so
 * each getter re-points it first. A result must be read before another BufferTable on the same
 * thread calls getAccessor.
 */
package app.core;

public class BufferTable {
    public static final ThreadLocal<TableAccessor> localCache = new ThreadLocal<>();
    public final int index;
    public final androidx.emoji2.text.JmxVuU2eVFamwQYmOUdN metadata;
    public volatile int hashCache = 0;

    public BufferTable(androidx.emoji2.text.JmxVuU2eVFamwQYmOUdN metadata, int index) {
        this.metadata = metadata;
        this.index = index;
    }

    public short getFlags() {
        TableAccessor accessor = getAccessor();
        int offset = accessor.offset(14);
        return offset != 0 ? accessor.reader.getShort(offset + accessor.position) : 0;
    }

    public final TableAccessor getAccessor() {
        TableAccessor accessor = localCache.get();
        if (accessor == null) {
            accessor = new TableAccessor();
            localCache.set(accessor);
        }

        // Point the accessor at this item's table inside the metadata list's item vector
        FlatTable list = metadata.jAtptGc3KfYpxf3p;
        int listOffset = list.offset(6);
        if (listOffset != 0) {
            int vectorOffset = listOffset + list.position;
            // Item n's slot is n*4 bytes past the vector start, which is the field position plus
            // the relative int stored there plus 4 for the length word. For index 2 the slot is 8
            // bytes in, and the int stored in the slot, added to the slot's address, gives the
            // entry's position.
            int itemOffset = index * 4 + (list.reader.getInt(vectorOffset) + vectorOffset + 4);
            accessor.assign(list.reader.getInt(itemOffset) + itemOffset, list.reader);
        }
        return accessor;
    }

    public int getCodepointCount() {
        TableAccessor accessor = getAccessor();
        int offset = accessor.offset(16);
        int count = 0;
        if (offset != 0) {
            int vectorOffset = accessor.position + offset;
            vectorOffset = accessor.reader.getInt(vectorOffset) + vectorOffset;
            count = accessor.reader.getInt(vectorOffset);
        }

        return count;
    }

    public int getCodepoint(int j) {
        TableAccessor accessor = getAccessor();
        int offset = accessor.offset(16);
        if (offset != 0) {
            int vectorOffset = accessor.position + offset;
            int vectorStart = accessor.reader.getInt(vectorOffset) + vectorOffset + 4;

            // Element j is 4*j bytes past the word after the length, so j=3 reads 12 bytes in. j
            // is not checked against getCodepointCount.
            return accessor.reader.getInt((j * 4) + vectorStart);
        } else {
            return 0;
        }
    }

    public int getId() {
        TableAccessor accessor = getAccessor();
        int offset = accessor.offset(4);
        return offset != 0 ? accessor.reader.getInt(offset + accessor.position) : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        sb.append(Integer.toHexString(getId()));

        sb.append(", codepoints:");
        int count = getCodepointCount();
        for (int i = 0; i < count; i++) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
        }

        return sb.toString();
    }
}
