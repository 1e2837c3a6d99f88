/*
 * Holds a byte sequence directly in a public array and implements the byte source operations over
 * it: size, copying, equality, hashing, iteration, string decoding, UTF-8 checks and stream
 * output. Every range operation adds getOffsetIntoBytes(), which returns 0 here, to the caller's
 * offsets. The hash is computed lazily through partialHash and cached in cachedHash, where 0 means
 * not yet computed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

public class ArrayByteSource extends ByteSource {

    /**
     * 0 means not computed yet; hashCode never stores 0 because it maps a zero result to 1.
     */
    private int cachedHash = 0;
    /**
     * Stored as passed, so later writes through the caller's reference change size-bound results,
     * equality and any hash not yet cached.
     */
    public final byte[] bytes;

    public ArrayByteSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    /**
     * 将字节复制到目标数组.
     */
    @Override
    public void copyToInternalBytes(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        // Has no bounds checks of its own; System.arraycopy throws IndexOutOfBoundsException when
        // a range runs past either array.
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ByteSource)) {
            return false;
        }

        // Sizes are compared first so the byte loop only runs on equal lengths; two empty sources
        // are equal whatever their class.
        if (size() != ((ByteSource) object).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }

        if (object instanceof ArrayByteSource) {
            final ArrayByteSource other = (ArrayByteSource) object;
            return rangeEquals(other, 0, size());
        }
        // Delegate to LiteralByteString's own equals().
        else if (object instanceof LiteralByteString) {
            // Hands the comparison to the other class so both directions give the same answer.
            return object.equals(this);
        } else {
            // Any other ByteSource subclass is rejected with an exception rather than compared.
            throw new IllegalArgumentException(
                    "Has a new type of ByteString been created? Found " + object.getClass());
        }
    }

    /**
     * 检查本对象是否等于other的指定范围.
     *
     * @param other 要比较的对象
     * @param offset other中开始比较的偏移量
     * @param length 要比较的长度
     * @return {@code true}如果本对象与other的指定范围相等，否则{@code false}
     */
    public boolean rangeEquals(ArrayByteSource other, int offset, int length) {
        if (length > other.size()) {
            throw new IllegalArgumentException("Length too large: " + length + size());
        }
        // With offset 2 and length 5 against an other of size 6, 2+5=7 exceeds 6, so this throws.
        if (offset + length > other.size()) {
            throw new IllegalArgumentException(
                    "Ran off end of other: " + offset + ", " + length + ", " + other.size());
        }

        final byte[] thisBytes = bytes;
        final byte[] otherBytes = other.bytes;
        // Walks this array from its start and other from offset, comparing length bytes; only
        // other's size is checked, so this source must hold at least length bytes.
        for (int i = getOffsetIntoBytes(), j = other.getOffsetIntoBytes() + offset, stop = i + length;
             i < stop;
             ++i, ++j) {
            if (thisBytes[i] != otherBytes[j]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int partialHash(int h, int offset, int length) {
        return hashRange(h, bytes, getOffsetIntoBytes() + offset, length);
    }

    /**
     * Base-31 polynomial over signed bytes, seeded with h and wrapping on overflow: bytes {1,2}
     * with h=2 give (2*31+1)*31+2 = 1955, and a byte 0xFF adds -1.
     */
    public static int hashRange(int h, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            h *= 31;
            h += bytes[i];
        }
        return h;
    }

    @Override
    public int hashCode() {
        int h = cachedHash;
        if (h == 0) {
            final int size = size();
            // Seeding with the size makes zero-filled arrays of different lengths differ: {0}
            // gives 1*31+0 = 31.
            h = partialHash(size, 0, size);
            // A computed 0 becomes 1 so the cache can still mark "unset"; an empty source
            // therefore hashes to 1.
            if (h == 0) {
                h = 1;
            }
            cachedHash = h;
        }
        return h;
    }

    @Override
    public int peekCachedHashCode() {
        // Returns 0 until hashCode has run once.
        return cachedHash;
    }

    @Override
    public ByteStringIterator iterator() {
        return new ArrayIterator();
    }

    @Override
    public String toString2(String charsetName)
            throws UnsupportedEncodingException {
        // Decodes the whole array with the named charset; an unknown name throws
        // UnsupportedEncodingException.
        return new String(bytes, getOffsetIntoBytes(), size(), charsetName);
    }

    @Override
    public boolean isValidUtf8() {
        final int offset = getOffsetIntoBytes();
        return Utf8.isValid(bytes, offset, offset + size());
    }

    @Override
    public int partialIsValidUtf8(int state, int offset, int length) {
        final int index = getOffsetIntoBytes() + offset;
        // Converts offset and length into start and end indices for Utf8, carrying state across
        // chunks.
        return Utf8.partialIsValid(state, bytes, index, index + length);
    }

    @Override
    public CodedInputStream newCodedInput() {
        return CodedInputStream.newInstance(this);
    }

    @Override
    public int getTreeDepth() {
        // Returns fixed values, depth 0 and balanced, because this source has no child sources.
        return 0;
    }

    @Override
    public boolean isBalanced() {
        return true;
    }

    public int getOffsetIntoBytes() {
        return 0;
    }

    @Override
    public void writeTo(OutputStream outputStream, int offset, int length) throws IOException {
        // Writes length bytes from offset, leaving range checks to the stream's write.
        outputStream.write(bytes, getOffsetIntoBytes() + offset, length);
    }

    public class ArrayIterator implements ByteStringIterator {
        private int position;
        private final int limit;

        private ArrayIterator() {
            position = 0;
            // The limit is fixed from size() when the iterator is built.
            limit = size();
        }

        @Override
        public boolean hasNext() {
            return position < limit;
        }

        @Override
        public Byte next() {
            // Boxing calls Byte.valueOf(byte), which does not instantiate.
            return nextByte();
        }

        @Override
        public byte nextByte() {
            try {
                // Reading past the end becomes NoSuchElementException, as Iterator requires;
                // position is still advanced by that failed read.
                return bytes[position++];
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new NoSuchElementException(e.getMessage());
            }
        }

        @Override
        public void remove() {
            // Removal is unsupported because the array is never resized.
            throw new UnsupportedOperationException();
        }
    }
}
