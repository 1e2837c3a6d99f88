package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides utility methods for working with character streams.
 *
 * <p>All method parameters must be non-null unless documented otherwise.
 */
@Beta
@GwtIncompatible
public final class CharStreamUtils {

    private static final int DEFAULT_BUFFER_SIZE = 0x800;

    private CharStreamUtils() {
    }

    /**
     * Reads all of the lines from a {@link Readable} object.
     * <p>
     * <p>This does not close the {@code Readable}.
     *
     * @param r the object to read from
     * @return a mutable {@link List} containing all the lines
     * @throws IOException if an I/O error occurs
     */
    public static List<String> readLines(Readable r) throws IOException {
        List<String> result = new ArrayList<>();
        TextLineReader lineReader = new TextLineReader(r);
        String line;
        while ((line = lineReader.readLine()) != null) {
            result.add(line);
        }
        return result;
    }

    /**
     * Returns a {@link Writer} that sends all output to the given {@link Appendable} target.
     *
     * @param target the object to which output will be sent
     * @return a new Writer object, unless target is a Writer, in which case the target is returned
     */
    public static Writer asWriter(Appendable target) {
        if (target instanceof Writer) {
            return (Writer) target;
        }
        return new AppendableWriterAdapter(target);
    }


    /**
     * Copies all characters between the {@link Readable} and {@link Appendable} objects. Does not close or flush
     * either object.
     *
     * @param from the object to read from
     * @param to   the object to write to
     * @return the number of characters copied
     * @throws IOException if an I/O error occurs
     */
    @CanIgnoreReturnValue
    public static long copy(Readable from, Appendable to) throws IOException {
        if (from instanceof Reader) {
            if (to instanceof StringBuilder) {
                return copyToBuilder((Reader) from, (StringBuilder) to);
            } else {
                return copyToWriter((Reader) from, asWriter(to));
            }
        }

        // Optimize for fewer allocations by reusing one buffer.
        Checks.checkNotNull(from);
        Checks.checkNotNull(to);
        long total = 0;
        CharBuffer buf = createBuffer();
        while (from.read(buf) != -1) {
            ((Buffer) buf).flip();
            to.append(buf);
            total += buf.remaining();
            ((Buffer) buf).clear();
        }
        return total;
    }

    /**
     * Copies all characters between the {@link Reader} and {@link StringBuilder} objects. Does not close or flush
     * either object.
     *
     * @param from the object to read from
     * @param into the object to write to
     * @return the number of characters copied
     * @throws IOException if an I/O error occurs
     */
    @CanIgnoreReturnValue
    public static long copyToBuilder(Reader from, StringBuilder into) throws IOException {
        Checks.checkNotNull(from);
        Checks.checkNotNull(into);
        char[] buf = new char[DEFAULT_BUFFER_SIZE];
        int n;
        long total = 0;
        while ((n = from.read(buf)) != -1) {
            into.append(buf, 0, n);
            total += n;
        }
        return total;
    }

    /**
     * Copies all characters between the {@link Reader} and {@link Writer} objects. Does not close or flush
     * either object.
     *
     * @param from the object to read from
     * @param into the object to write to
     * @return the number of characters copied
     * @throws IOException if an I/O error occurs
     */
    @CanIgnoreReturnValue
    public static long copyToWriter(Reader from, Writer into) throws IOException {
        Checks.checkNotNull(from);
        Checks.checkNotNull(into);
        char[] buf = new char[DEFAULT_BUFFER_SIZE];
        int n;
        long total = 0;
        while ((n = from.read(buf)) != -1) {
            into.write(buf, 0, n);
            total += n;
        }
        return total;
    }

    /**
     * Reads all characters from a {@link Readable} object. This method does not close the {@code Readable}.
     *
     * @param r the object to read from
     * @return the number of characters read
     * @throws IOException if an I/O error occurs
     */
    @CanIgnoreReturnValue
    public static long exhaust(Readable r) throws IOException {
        long total = 0;
        long read;
        CharBuffer buf = createBuffer();
        while ((read = r.read(buf)) != -1) {
            total += read;
            ((Buffer) buf).clear();
        }
        return total;
    }


    public static CharBuffer createBuffer() {
        return CharBuffer.allocate(DEFAULT_BUFFER_SIZE);
    }

    /**
     * Returns a {@link Writer} that simply discards written chars.
     */
    public static Writer nullWriter() {
        return NullWriter.getInstance();
    }

    /**
     * Writer implementation that discards written characters.
     */
    public static final class NullWriter extends Writer {

        private static final NullWriter INSTANCE = new NullWriter();

        private NullWriter() {
        }

        /**
         * Returns the singleton instance of this class.
         */
        public static NullWriter getInstance() {
            return INSTANCE;
        }

        @Override
        public void write(int c) {
        }

        @Override
        public void write(char[] cbuf) {
            Checks.checkNotNull(cbuf);
        }

        @Override
        public void write(char[] cbuf, int off, int len) {
            Checks.checkPositionIndexes(off, len + off, cbuf.length);
        }

        @Override
        public void write(String str) {
            Checks.checkNotNull(str);
        }

        @Override
        public void write(String str, int off, int len) {
            Checks.checkPositionIndexes(off, len + off, str.length());
        }

        @Override
        public Writer append(CharSequence csq) {
            Checks.checkNotNull(csq);
            return this;
        }

        @Override
        public Writer append(CharSequence csq, int start, int end) {
            Checks.checkPositionIndexes(start, end, csq.length());
            return this;
        }

        @Override
        public Writer append(char c) {
            return this;
        }

        @Override
        public void close() {
        }

        @Override
        public void flush() {
        }

        @Override
        public String toString() {
            return "CharStreams.nullWriter()";
        }
    }

    /**
     * Reads all characters from a {@link Readable} object and applies a {@link
     * LineHandler}, line by line. This method does not close the reader.
     *
     * @param readable  the object to read from
     * @param processor the object to process the lines of text
     * @return the return value of {@code processor.getResult()}
     * @throws IOException if an I/O error occurs
     */
    @CanIgnoreReturnValue
    public static <T> T processLines(Readable readable, LineHandler<T> processor)
            throws IOException {
        Checks.checkNotNull(readable);
        Checks.checkNotNull(processor);

        TextLineReader lineReader = new TextLineReader(readable);
        String line;
        while ((line = lineReader.readLine()) != null) {
            if (!processor.processLine(line)) {
                break;
            }
        }
        return processor.getResult();
    }

    /**
     * Discards {@code n} characters of data from the reader. This method will block until the full amount has been
     * skipped. Does not close the reader.
     *
     * @param reader the reader to read from
     * @param n      the number of characters to skip
     * @throws EOFException if this stream reaches the end before skipping all the characters
     * @throws IOException  if an I/O error occurs
     */
    public static void skipFully(Reader reader, long n) throws IOException {
        Checks.checkNotNull(reader);
        while (n > 0) {
            long amt = reader.skip(n);
            if (amt == 0) {
                throw new EOFException();
            }
            n -= amt;
        }
    }


    /**
     * Reads all characters from a {@link Readable} object into a {@link String}.
     */
    public static String toStringOf(Readable r) throws IOException {
        return readToBuilder(r).toString();
    }

    private static StringBuilder readToBuilder(Readable r) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (r instanceof Reader) {
            copyToBuilder((Reader) r, sb);
        } else {
            copy(r, sb);
        }
        return sb;
    }
}
