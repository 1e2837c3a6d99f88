package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An implementation of {@link java.io.DataInput} that uses little-endian
 * byte-ordering for reading {@code short}, {@code int}, {@code long},
 * {@code float}, {@code double}, and {@code char} values.
 *
 * <p><b>Note:</b> This class intentionally violates the specification of its
 * supertype {@code DataInput}, which explicitly requires big-endian byte order.
 */
@Beta
@GwtIncompatible
public final class LittleEndianDataInputStream extends FilterInputStream implements DataInput {

    public LittleEndianDataInputStream(InputStream in) {
        super(Preconditions.checkNotNull(in));
    }

    /**
     * Reads a byte as specified in {@link DataInputStream#readByte()}, except
     * using little-endian byte order.
     *
     * @return the next byte of this input stream as a signed 8-bit
     * {@code byte}
     * @throws java.io.EOFException if this stream has reached the end
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public byte readByte() throws IOException {
        return (byte) readUnsignedByte();
    }

    /**
     * Reads an unsigned byte as specified in
     * {@link DataInputStream#readUnsignedByte()}, except using little-endian
     * byte order.
     *
     * @return the next byte of this input stream, interpreted as an unsigned
     * 8-bit number
     * @throws java.io.EOFException if this stream has reached the end
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public int readUnsignedByte() throws IOException {
        int b1 = in.read();
        if (0 > b1) {
            throw new EOFException();
        }

        return b1;
    }

    /**
     * Reads a short integer as specified in
     * {@link DataInputStream#readShort()}, except using little-endian byte
     * order.
     *
     * @return the next two bytes of this input stream, interpreted as a
     * signed 16-bit number
     * @throws java.io.EOFException if this stream reaches the end before reading
     *                              two bytes
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public short readShort() throws IOException {
        return (short) readUnsignedShort();
    }

    /**
     * Reads an unsigned short integer as specified in
     * {@link DataInputStream#readUnsignedShort()}, except using little-endian
     * byte order.
     *
     * @return the next two bytes of this input stream, interpreted as an
     * unsigned 16-bit integer
     * @throws java.io.EOFException if this stream reaches the end before reading
     *                              two bytes
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public int readUnsignedShort() throws IOException {
        byte b1 = readRawByte();
        byte b2 = readRawByte();

        // the first byte read is the low-order byte
        return Ints.fromBytes((byte) 0, (byte) 0, b2, b1);
    }

    /**
     * Reads an integer as specified in {@link DataInputStream#readInt()}, except
     * using little-endian byte order.
     *
     * @return the next four bytes of this input stream, interpreted as an
     * {@code int}
     * @throws java.io.EOFException if this stream reaches the end before reading
     *                              four bytes
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public int readInt() throws IOException {
        byte b1 = readRawByte();
        byte b2 = readRawByte();
        byte b3 = readRawByte();
        byte b4 = readRawByte();

        // bytes arrive least significant first
        return Ints.fromBytes(b4, b3, b2, b1);
    }

    /**
     * Reads a long integer as specified in {@link DataInputStream#readLong()},
     * except using little-endian byte order.
     *
     * @return the next eight bytes of this input stream, interpreted as a
     * {@code long}
     * @throws java.io.EOFException if this stream reaches the end before reading
     *                              eight bytes
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public long readLong() throws IOException {
        byte b1 = readRawByte();
        byte b2 = readRawByte();
        byte b3 = readRawByte();
        byte b4 = readRawByte();
        byte b5 = readRawByte();
        byte b6 = readRawByte();
        byte b7 = readRawByte();
        byte b8 = readRawByte();

        return Longs.fromBytes(b8, b7, b6, b5, b4, b3, b2, b1);
    }

    /**
     * Reads a {@code float} as specified in {@link DataInputStream#readFloat()},
     * except using little-endian byte order.
     *
     * @return the next four bytes of this input stream, interpreted as a
     * {@code float}
     * @throws java.io.EOFException if this stream reaches the end before reading
     *                              four bytes
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * Reads a {@code double} as specified in
     * {@link DataInputStream#readDouble()}, except using little-endian byte
     * order.
     *
     * @return the next eight bytes of this input stream, interpreted as a
     * {@code double}
     * @throws java.io.EOFException if this stream reaches the end before reading
     *                              eight bytes
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    /**
     * This method will throw an {@link UnsupportedOperationException}.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    @CanIgnoreReturnValue
    public String readLine() {
        throw new UnsupportedOperationException("readLine is not supported");
    }

    /**
     * Reads a Java char value as specified in {@link DataInputStream#readChar()}
     * , except using little-endian byte order.
     *
     * @return the next two bytes of this input stream, interpreted as a
     * {@code char}
     * @throws java.io.EOFException if this stream reaches the end before reading
     *                              two bytes
     * @throws java.io.IOException  if an I/O error occurs
     */
    @Override
    @CanIgnoreReturnValue
    public char readChar() throws IOException {
        return (char) readUnsignedShort();
    }

    /**
     * Reads a string by delegating to {@link DataInputStream#readUTF()}, so the
     * 2-byte length field is read in big-endian order.
     *
     * @return a Unicode string
     * @throws java.io.EOFException          if this stream reaches the end before reading
     *                                       all the bytes
     * @throws java.io.IOException           if an I/O error occurs
     * @throws java.io.UTFDataFormatException if the bytes do not represent a
     *                                       valid modified UTF-8 encoding of a Unicode string
     */
    @Override
    @CanIgnoreReturnValue
    public String readUTF() throws IOException {
        return new DataInputStream(in).readUTF();
    }

    @Override
    public void readFully(byte[] b) throws IOException {
        ByteStreams.readFully(this, b);
    }

    @Override
    public void readFully(byte[] b, int off, int len) throws IOException {
        ByteStreams.readFully(this, b, off, len);
    }

    @Override
    public int skipBytes(int n) throws IOException {
        return (int) in.skip(n);
    }

    private byte readRawByte() throws EOFException, IOException {
        int b1 = in.read();
        if (-1 == b1) {
            throw new EOFException();
        }

        return (byte) b1;
    }
}
