/*
 * A ByteArrayOutputStream that, on close, hands its internal buffer and byte count out through
 * caller-supplied one-element arrays.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteCaptureStream extends ByteArrayOutputStream {
    public final byte[][] bufferHolder;
    public final int[] countHolder;


    public ByteCaptureStream(byte[][] bufferHolder, int[] countHolder) {
        super();
        this.bufferHolder = bufferHolder;
        this.countHolder = countHolder;
    }


    @Override
    public void close() throws IOException {
        super.close();
        // Only the first count bytes of this array hold written data.
        this.bufferHolder[0] = this.buf;
        this.countHolder[0] = this.count;
    }
}
