/*
 * Finds the APK Signing Block that sits right before the ZIP central directory and splits it into
 * id-value entries. findSigningBlock locates the central directory through the End of Central
 * Directory record, checks the 24-byte footer in front of it, then reads the whole block, which is
 * what parseIdValues expects as input. All fields are little-endian, and any mismatch throws
 * SignatureNotFoundException.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * APK 签名块（APK Signing Block）的定位与 id-value 解析
 */
public final class SigningBlockUtils {

    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int MAX_COMMENT_SIZE = 0xffff;
    private static final long BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private SigningBlockUtils() {
    }

    /**
     * 找到签名块，返回（签名块内容, 签名块在文件中的偏移）
     */
    public static Pair<ByteBuffer, Long> findSigningBlock(FileChannel channel)
            throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirectoryOffset(channel);
        // 32 bytes is the smallest possible block: an 8-byte size header plus the 24-byte footer
        // of size and magic.
        if (centralDirOffset < 32) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block");
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(centralDirOffset - footer.capacity());
        readFully(channel, footer);
        if (footer.getLong(8) != BLOCK_MAGIC_LO || footer.getLong(16) != BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        // The stored size excludes the leading size field, so it must at least cover the footer,
        // and size plus 8 must fit an int buffer. For example, 4096 gives a 4104-byte block
        // starting 4104 bytes before the central directory.
        if (sizeInFooter < footer.capacity() || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(blockOffset);
        readFully(channel, block);
        // The size in the header must equal the size in the footer.
        if (block.getLong(0) != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match");
        }
        block.position(0);
        return new Pair<>(block, blockOffset);
    }

    /**
     * 解析签名块中的 id-value 对
     */
    public static Map<Integer, ByteBuffer> parseIdValues(ByteBuffer block) throws SignatureNotFoundException {
        // Skips the 8-byte header and the 24-byte footer, leaving only the entries.
        ByteBuffer pairs = slice(block, 8, block.capacity() - 24);
        Map<Integer, ByteBuffer> result = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long length = pairs.getLong();
            // Each entry is an 8-byte length, then a 4-byte id and length minus 4 value bytes, so
            // a length below 4 cannot hold the id.
            if (length < 4 || length > Integer.MAX_VALUE) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + length);
            }
            // For example, an entry of length 12 at the start has its id at 8 to 12 and its value
            // at 12 to 20, and next is 20.
            int next = pairs.position() + (int) length;
            if (length > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + length);
            }
            int id = pairs.getInt();
            // Values are views that share the block's bytes; a repeated id keeps the later value.
            result.put(id, slice(pairs, pairs.position(), next));
            pairs.position(next);
        }
        return result;
    }

    private static long findCentralDirectoryOffset(FileChannel channel) throws IOException, SignatureNotFoundException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for ZIP End of Central Directory record");
        }
        // The record is 22 bytes plus a comment of at most 65535 bytes, so only that much of the
        // file's tail is searched.
        int maxSearch = (int) Math.min(fileSize, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        ByteBuffer tail = ByteBuffer.allocate(maxSearch).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(fileSize - maxSearch);
        readFully(channel, tail);
        // Scans backwards. A candidate counts only if its comment-length field at offset 20 equals
        // the number of bytes after the 22-byte record, so with no comment the record must end
        // exactly at the end of the file.
        for (int i = maxSearch - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE
                    && (tail.getShort(i + 20) & 0xffff) == maxSearch - EOCD_MIN_SIZE - i) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("ZIP End of Central Directory record not found");
    }

    /**
     * Fills the buffer from the channel's current position, failing at end of file, then flips it
     * so reading starts at 0.
     */
    private static void readFully(FileChannel channel, ByteBuffer buffer) throws IOException {
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        buffer.flip();
    }

    /**
     * start and end are absolute indexes into source and ignore its position; the result is
     * 0-based and little-endian.
     */
    private static ByteBuffer slice(ByteBuffer source, int start, int end) {
        ByteBuffer copy = source.duplicate();
        copy.position(0);
        copy.limit(end);
        copy.position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }
}
