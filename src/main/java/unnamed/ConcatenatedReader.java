package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

/**
 * A {@link Reader} that concatenates the contents of multiple other readers.
 */
@GwtIncompatible
public class ConcatenatedReader extends Reader {

  private final Iterator<? extends ReaderSource> iterator;
  private Reader currentReader;

  public ConcatenatedReader(Iterator<? extends ReaderSource> readers) throws IOException {
    this.iterator = readers;
    advance();
  }

  /** Closes the current reader and opens the next one, if any. */
  private void advance() throws IOException {
    close();
    if (iterator.hasNext()) {
      currentReader = iterator.next().openStream();
    }
  }

  @Override
  public void close() throws IOException {
    if (currentReader != null) {
      try {
        currentReader.close();
      } finally {
        currentReader = null;
      }
    }
  }

  @Override
  public int read(char[] cbuf, int off, int len) throws IOException {
    if (currentReader == null) {
      return -1;
    }

    int result = currentReader.read(cbuf, off, len);
    if (result == -1) {
      advance();
      return read(cbuf, off, len);
    }
    return result;
  }

  @Override
  public boolean ready() throws IOException {
    return currentReader != null && currentReader.ready();
  }

  @Override
  public long skip(long n) throws IOException {
    r60.OooO0o0(n >= 0, "n is negative");
    if (n > 0) {
      while (currentReader != null) {
        long result = currentReader.skip(n);
        if (result > 0) {
          return result;
        }
        // No bytes skipped; check if we're at the end of the current reader
        // and if so advance to the next one and try again
        advance();
      }
    }
    return 0;
  }
}
