/*
 * Reads the fixed fields of a 64-bit ELF file header at their standard offsets and provides
 * factory methods that build section, symbol-table and segment readers sharing this header and its
 * stream.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends BinaryParser.ElfHeader {
  private final StreamReader reader;

  public Elf64Header(boolean bigEndian, StreamReader reader) throws IOException {
    this.bigEndian = bigEndian;
    this.reader = reader;

    // Eight bytes hold the widest field read here, the 64-bit table offsets. The buffer's byte
    // order follows the file's data encoding so multi-byte fields decode correctly.
    ByteBuffer buffer = ByteBuffer.allocate(8);
    buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // Offsets follow the ELF64 layout: type at 0x10, program and section header table offsets at
    // 0x20 and 0x28, entry sizes and counts from 0x36, and the section-name string table index at
    // 0x3e.
    this.type = reader.readShort(buffer, 0x10);
    this.programHeaderOffset = reader.readLong(buffer, 0x20);
    this.sectionHeaderOffset = reader.readLong(buffer, 0x28);
    this.programHeaderEntrySize = reader.readShort(buffer, 0x36);
    this.programHeaderCount = reader.readShort(buffer, 0x38);
    this.sectionHeaderEntrySize = reader.readShort(buffer, 0x3a);
    this.sectionHeaderCount = reader.readShort(buffer, 0x3c);
    this.sectionNameIndex = reader.readShort(buffer, 0x3e);
  }

  @Override
  public BinaryParser.ElfSection newSegment(long offset, int size) throws IOException {
    return new Elf64Section(reader, this, offset, size);
  }

  @Override
  public BinaryParser.ElfSymbolTable newSectionHeader(long offset) throws IOException {
    return new Elf64SymbolTable(reader, this, offset);
  }

  @Override
  public BinaryParser.ElfSegment newSymbolTable(int sectionIndex) throws IOException {
    return new Elf64Segment(reader, this, sectionIndex);
  }

}
