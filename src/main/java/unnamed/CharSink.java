package unnamed;

import static unnamed.Preconditions.checkNotNull;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.stream.Stream;

/**
 * A destination to which characters can be written. Writers for it are opened on demand through
 * {@link #openWriter()}; the convenience methods open a writer, do the write and then close it.
 */
@GwtIncompatible
public abstract class CharSink {
  /**
   * Opens a new {@link Writer} for writing to this sink. The caller is responsible for closing it.
   *
   * @return a new writer
   * @throws IOException if the writer cannot be opened
   */
  public abstract Writer openWriter() throws IOException;

  /**
   * Opens a new buffered {@link Writer} for writing to this sink. The writer returned by
   * {@link #openWriter()} is wrapped in a {@link BufferedWriter} unless it already is one.
   *
   * @return a new buffered writer
   * @throws IOException if the writer cannot be opened
   */
  public Writer openBufferedWriter() throws IOException {
    Writer writer = openWriter();
    return (writer instanceof BufferedWriter)
        ? (BufferedWriter) writer
        : new BufferedWriter(writer);
  }

  /**
   * Writes the given character sequence to this sink.
   *
   * @throws IOException if an I/O error occurs while writing to this sink
   */
  public void write(CharSequence charSequence) throws IOException {
    checkNotNull(charSequence);

    Closer closer = Closer.create();
    try {
      Writer out = closer.register(openWriter());
      out.append(charSequence);
      out.flush();
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Writes all the text from the given {@link Readable} to this sink. Does not close
   * {@code readable}.
   *
   * @return the number of characters written
   * @throws IOException if an I/O error occurs while reading from {@code readable} or writing to
   *                     this sink
   */
  @CanIgnoreReturnValue
  public long copyFrom(Readable readable) throws IOException {
    checkNotNull(readable);

    Closer closer = Closer.create();
    try {
      Writer out = closer.register(openWriter());
      long written = CharStreams.copy(readable, out);
      out.flush();
      return written;
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Writes each of the character sequences in the given iterable to this sink in the order they
   * are returned. The line separator will be appended after each character sequence.
   *
   * @param lines    the lines to write to the file
   * @param linePart the string appended after each line
   * @throws IOException if an I/O occurs
   */
  public void writeLines(Iterable<? extends CharSequence> lines, String linePart)
      throws IOException {
    writeLinesFromIterator(lines.iterator(), linePart);
  }

  /**
   * Writes each of the character sequences in the given iterator to this sink in the order they
   * are returned. The line separator will be appended after each character sequence.
   *
   * @param lines    the lines to write to the file
   * @param linePart the string appended after each line
   * @throws IOException if an I/O occurs
   */
  private void writeLinesFromIterator(Iterator<? extends CharSequence> lines, String linePart)
      throws IOException {
    checkNotNull(linePart);
    try (Writer w = openBufferedWriter()) {
      while (lines.hasNext()) {
        w.append(lines.next()).append(linePart);
      }
    }
  }

  /**
   * Write each of the {@code lines} in the given {@link Stream} to this sink in the order they are
   * returned, using the system-default line separator.
   *
   * @param lines the lines to write to the file
   * @throws IOException if an I/O occurs
   */
  @Beta
  public void writeLines(Stream<? extends CharSequence> lines) throws IOException {
    writeLines(lines, System.getProperty("line.separator"));
  }

  /**
   * Write each of the {@code lines} in the given {@link Stream} to this sink in the order they are
   * returned. The line separator will be appended after each character sequence.
   *
   * @param lines    the lines to write to the file
   * @param linePart the string appended after each line
   * @throws IOException if an I/O occurs
   */
  @Beta
  public void writeLines(Stream<? extends CharSequence> lines, String linePart)
      throws IOException {
    writeLinesFromIterator(lines.iterator(), linePart);
  }

  /**
   * Writes each of the character sequences in the given iterable to this sink in the order they
   * are returned. The system-default line separator is appended after each character sequence.
   *
   * @param lines the lines to write to the file
   * @throws IOException if an I/O occurs
   */
  public void writeLines(Iterable<? extends CharSequence> lines)
      throws IOException {
    writeLines(lines, System.getProperty("line.separator"));
  }
}
