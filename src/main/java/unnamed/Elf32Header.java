/*
 * Reads the fields of a 32-bit ELF file header from a BinaryInput at fixed byte offsets, in the
 * byte order the caller gives, and stores them in the inherited ElfHeader fields. The factory
 * methods pass the same input and this header to the section, symbol table and segment readers.
 * Those readers depend on the offsets, entry sizes and counts parsed here.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends BinaryParser.ElfHeader {

    private final BinaryInput elfFile;


    public Elf32Header(boolean bigEndian, BinaryInput elfFile) throws IOException {
        this.bigEndian = bigEndian;
        this.elfFile = elfFile;

        // One 4-byte buffer is reused for every read. Its byte order must be set before the first
        // read, because both half-words and words are decoded through it.
        ByteBuffer headerByte = ByteBuffer.allocate(4);
        headerByte.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // 文件类型 (16)
        type = elfFile.readHalf(headerByte, 0x10);
        // 程序头偏移 (28)
        programHeaderOffset = elfFile.readWord(headerByte, 0x1C);
        // 节头偏移 (32)
        sectionHeaderOffset = elfFile.readWord(headerByte, 0x20);
        // 程序头条目大小 (42)
        programHeaderEntrySize = elfFile.readHalf(headerByte, 0x2A);
        // 程序头的条目个数(44)
        programHeaderCount = elfFile.readHalf(headerByte, 0x2C);
        // 节头条目大小 (46)
        sectionHeaderEntrySize = elfFile.readHalf(headerByte, 0x2E);
        // 节头的条目个数(48)
        sectionHeaderCount = elfFile.readHalf(headerByte, 0x30);
        // 节头字符串表索引 (50)
        sectionNameTableIndex = elfFile.readHalf(headerByte, 0x32);
    }

    @Override
    public BinaryParser.ElfSection readSection(long offset, int size) throws IOException {
        return new OffsetPairEntry(elfFile, this, offset, size);
    }

    @Override
    public BinaryParser.SharedSymbolTable readSymbolTable(long offset) throws IOException {
        return new RecordReader(elfFile, this, offset);
    }

    @Override
    public BinaryParser.ElfSegment readSegment(int index) throws IOException {
        return new ElfSegmentReader(elfFile, this, index);
    }
}
