/*
 * Reads characters straight from a CharSequence held by reference, tracking a read position and
 * one mark. Every read, skip, mark and reset first checks that the reader is open. close only
 * drops the sequence, so later calls throw IOException and a repeated close does nothing. All
 * stateful methods are synchronized on the reader.
 */
package unnamed;

import static unnamed.Preconditions.checkArgument;
import static unnamed.Preconditions.checkNotNull;
import static unnamed.Preconditions.checkPositionIndexes;

import com.google.common.annotations.GwtIncompatible;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;

/**
 * 直接读取CharSequence中字符的Reader包装器.
 */
@GwtIncompatible
public final class CharSequenceReader extends Reader {

    private CharSequence seq;

    private int position;

    /**
     * Starts at 0, so reset without an earlier mark rewinds to the start.
     */
    private int markedPosition;

    public CharSequenceReader(CharSequence seq) {
        this.seq = checkNotNull(seq);
    }

    /**
     * Requires that this reader not be closed.
     */
    private void ensureOpen() throws IOException {
        if (seq == null) {
            throw new IOException("reader closed");
        }
    }

    /**
     * Returns true if there are still characters remaining in the source string.
     */
    private boolean hasRemaining() {
        return remaining() > 0;
    }

    /**
     * Returns the number of characters remaining in the source string.
     */
    private int remaining() {
        return seq.length() - position;
    }

    @Override
    public synchronized void close() throws IOException {
        seq = null;
    }

    @Override
    public synchronized void mark(int readAheadLimit) throws IOException {
        // readAheadLimit is validated but otherwise unused, because the whole sequence stays
        // available and a mark never expires.
        checkArgument(readAheadLimit >= 0, "readAheadLimit (%s) may not be negative",
                readAheadLimit);
        ensureOpen();
        markedPosition = position;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized int read() throws IOException {
        ensureOpen();
        return hasRemaining() ? seq.charAt(position++) : -1;
    }

    @Override
    public synchronized int read(char[] cbuf, int off, int len) throws IOException {
        checkPositionIndexes(off, off + len, cbuf.length);
        ensureOpen();
        // End is reported as -1 even when len is 0. Otherwise at most len chars are copied: "abc"
        // at position 1 with len 5 copies min(5, 2) = 2 chars, and the next call returns -1.
        if (!hasRemaining()) {
            return -1;
        }
        int charsToRead = Math.min(len, remaining());
        for (int i = 0; i < charsToRead; i++) {
            cbuf[off + i] = seq.charAt(position++);
        }
        return charsToRead;
    }

    @Override
    public synchronized int read(CharBuffer target) throws IOException {
        checkNotNull(target);
        ensureOpen();
        if (!hasRemaining()) {
            return -1;
        }
        int charsToRead = Math.min(target.remaining(), remaining());
        for (int i = 0; i < charsToRead; i++) {
            target.put(seq.charAt(position++));
        }
        return charsToRead;
    }

    @Override
    public synchronized boolean ready() throws IOException {
        ensureOpen();
        return true;
    }

    @Override
    public synchronized void reset() throws IOException {
        ensureOpen();
        position = markedPosition;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        checkArgument(n >= 0, "n (%s) may not be negative", n);
        ensureOpen();
        // Clamps to what remains, so the cast to int loses nothing. Skipping at the end returns 0,
        // not -1.
        int charsToSkip = (int) Math.min(remaining(), n);
        position += charsToSkip;
        return charsToSkip;
    }
}
