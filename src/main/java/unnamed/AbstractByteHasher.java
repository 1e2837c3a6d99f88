/*
 * Stages hash input in a little-endian buffer and feeds it to the subclass's processChunk in fixed
 * chunkSize pieces. Primitive puts write into the buffer and flush once fewer than 8 bytes stay
 * free, while bulk puts either copy what fits or pass whole chunks straight from the input. hash()
 * flushes, zero-pads any short tail into one last chunk, then calls makeHash.
 */
package unnamed;

import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@CanIgnoreReturnValue
public abstract class AbstractByteHasher extends AbstractHasher {
    private final ByteBuffer buffer;
    private final int bufferCapacity;
    private final int chunkSize;

    public AbstractByteHasher(int chunkSize) {
        this(chunkSize, chunkSize);
    }

    /**
     * bufferSize must be a multiple of chunkSize. The 7 spare bytes keep at least 8 free after
     * each flush, so the next putLong fits, and they give padBuffer room to overshoot.
     */
    public AbstractByteHasher(int chunkSize, int bufferSize) {
        Preconditions.checkArgument(bufferSize % chunkSize == 0);

        // 始终使用小端顺序
        this.buffer = ByteBuffer.allocate(bufferSize + 7).order(ByteOrder.LITTLE_ENDIAN);
        this.bufferCapacity = bufferSize;
        this.chunkSize = chunkSize;
    }

    @Override
    public final Hasher putChar(char c) {
        buffer.putChar(c);
        flushIfNeeded();
        return this;
    }

    /**
     * Must consume bytes from bb and advance its position, or the chunk loops never end.
     */
    public abstract void processChunk(ByteBuffer bb);

    @Override
    public final Hasher putByte(byte b) {
        buffer.put(b);
        flushIfNeeded();
        return this;
    }

    @Override
    public final Hasher putBytesRange(byte[] bytes, int off, int len) {
        return putBufferChunked(ByteBuffer.wrap(bytes, off, len).order(ByteOrder.LITTLE_ENDIAN));
    }

    @Override
    public final Hasher putShort(short s) {
        buffer.putShort(s);
        flushIfNeeded();
        return this;
    }

    @Override
    public final Hasher putByteBuffer(ByteBuffer from) {
        ByteOrder order = from.order();
        try {
            from.order(ByteOrder.LITTLE_ENDIAN);
            return putBufferChunked(from);
        } finally {
            from.order(order);
        }
    }

    @Override
    public final Hasher putInt(int i) {
        buffer.putInt(i);
        flushIfNeeded();
        return this;
    }

    @Override
    public final Hasher putLong(long l) {
        buffer.putLong(l);
        flushIfNeeded();
        return this;
    }

    private void flushIfNeeded() {
        if (buffer.remaining() < 8) {
            flush();
        }
    }

    private void flush() {
        ((Buffer) buffer).flip();
        while (buffer.remaining() >= chunkSize) {
            processChunk(buffer);
        }
        buffer.compact();
    }

    /**
     * 将 {@code input} 的所有剩余字节添加到哈希码，以 {@code chunkSize} 的连续 chunk 处理。
     */
    private Hasher putBufferChunked(ByteBuffer input) {
        if (input.remaining() <= buffer.remaining()) {
            buffer.put(input);
            flushIfNeeded();
            return this;
        }
        // Topping the buffer up to bufferCapacity, a chunk multiple, lets flush empty it. E.g.
        // with chunk 8, buffer 16, 3 bytes held and 30 incoming: 13 are copied, 2 chunks are
        // flushed, 2 more are read from the input, and 1 byte is kept.
        int bytesToFillToBuffer = bufferCapacity - buffer.position();
        for (int i = 0; i < bytesToFillToBuffer; i++) {
            buffer.put(input.get());
        }
        flush();
        while (input.remaining() >= chunkSize) {
            processChunk(input);
        }
        buffer.put(input);
        return this;
    }

    @Override
    public final HashCode hash() {
        flush();
        ((Buffer) buffer).flip();

        if (buffer.remaining() > 0) {
            // 剩余字节不足一个块时，用0填充后再处理
            padBuffer(buffer);
            ((Buffer) buffer).position(buffer.limit());
        }

        return makeHash();
    }

    public void padBuffer(ByteBuffer input) {
        ((Buffer) input).position(input.limit());
        ((Buffer) input).limit(chunkSize + Long.BYTES - 1);
        // Setting the limit to chunkSize then clamps the overshooting position, so flip yields
        // exactly one chunk. E.g. chunk 16 with 5 data bytes gives those 5 bytes plus 11 zeros.
        while (input.position() < chunkSize) {
            input.putLong(0);
        }
        ((Buffer) input).limit(chunkSize);
        ((Buffer) input).flip();
        processChunk(input);
    }

    public abstract HashCode makeHash();
}
