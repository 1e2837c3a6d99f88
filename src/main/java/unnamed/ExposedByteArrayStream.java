/*
 * ByteArrayOutputStream that exposes its internal array and can fill it straight from a
 * ByteBuffer. getBuffer returns the live array, so only the first size() bytes hold data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ExposedByteArrayStream extends ByteArrayOutputStream {

    public ExposedByteArrayStream() {
    }

    public ExposedByteArrayStream(int size) {
        super(size);
    }

    public byte[] getBuffer() {
        return buf;
    }

    public int getCapacity() {
        return buf.length;
    }

    public boolean replaceBuffer(byte[] b) {
        // Only an array of the same length is accepted, so count still fits; existing contents are
        // not copied into it.
        if (b != null && b.length == buf.length) {
            buf = b;
            return true;
        }

        return false;
    }

    public void readFrom(ByteBuffer src) throws IOException {
        // Uses limit, not remaining, as the length, so the buffer's position must be 0 or get
        // throws BufferUnderflowException.
        readFromLimit(src, src.limit());
    }


    public void readFromLimit(ByteBuffer src, int length) throws IOException {
        // With capacity 32, count 20 and length 10 the bytes go straight into buf; with length 15
        // they go through a temporary array and write grows the buffer.
        if (buf.length - count >= length) {
            src.get(buf, count, length);
            count += length;
        }
        else {
            byte[] direct = new byte[length];
            src.get(direct);
            write(direct);
        }
    }

}
