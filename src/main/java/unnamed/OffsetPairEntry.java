/*
 * Reads entry number index from a table of 8-byte entries at offset, storing its two 4-byte ints
 * into first and second in the ELF header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetPairEntry extends BinaryParser.ElfSection {
    public OffsetPairEntry(BinaryInput binInput, BinaryParser.ElfHeader elfHeader, long offset, int index) throws IOException {
        // The one 4-byte buffer serves both reads, and its order is set first so that both ints
        // decode with the header's endianness.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        if (elfHeader.bigEndian) {
            buffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        
        // 每个条目 8 字节，读取其中两个 4 字节值
        long entryOffset = offset + index * 8;
        // E.g. offset 0x100 and index 3 give entryOffset 0x118, so second is read from 0x11C.
        first = binInput.readInt(buffer, entryOffset);
        second = binInput.readInt(buffer, entryOffset + 4);
    }
}
