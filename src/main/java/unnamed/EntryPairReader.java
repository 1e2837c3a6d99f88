/*
 * Reads one 16-byte section entry as two 8-byte values, address then size, in the byte order the
 * ELF header declares.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryPairReader extends BinaryParser.ElfSection {

    public EntryPairReader(BinaryInput in, BinaryParser.ElfHeader header, long sectionOffset, int index) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry n starts at sectionOffset + n*16; for example, index 2 reads the address at
        // offset+32 and the size at offset+40.
        this.address = in.readLong(buf, sectionOffset + index * 16);
        this.size = in.readLong(buf, sectionOffset + index * 16 + 8);

    }

}
