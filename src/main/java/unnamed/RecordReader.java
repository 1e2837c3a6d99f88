/*
 * Fills one table entry's kind, offset, address and size from a binary input, using the byte order
 * given by the layout.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordReader extends BinaryFormat.RecordEntry {
    public RecordReader(BinaryInput input, BinaryFormat.RecordLayout entry, long index) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(entry.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // With tableOffset 64, entrySize 40 and index 2, base is 144. The fields are then read at
        // base, base + 4, base + 8 and base + 20, that is 144, 148, 152 and 164.
        long base = entry.tableOffset + index * entry.entrySize;
        kind = input.readWord(buf, base);
        offset = input.readWord(buf, base + 4);
        address = input.readWord(buf, base + 8);
        size = input.readWord(buf, base + 20);
    }
}
