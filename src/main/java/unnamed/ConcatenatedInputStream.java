/*
 * Reads a series of stream sources as one continuous stream, opening each source only when the one
 * before it is exhausted. nextStream closes the current stream before opening the next, so at most
 * one source is open at a time. A null currentStream marks that all sources are used up. Reads
 * loop across sources until they get data or reach the end of the last source.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

@GwtIncompatible
public final class ConcatenatedInputStream extends InputStream {
  /** The streams to read from. */
  private Iterator<? extends StreamSource> streams;
  
  private InputStream currentStream;

  /** Concatenates multiple {@code InputStream} instances. */
  public ConcatenatedInputStream(Iterator<? extends StreamSource> streamEntries)
      throws IOException {
    // Opens the first source at once, so an I/O failure there surfaces from the constructor.
    this.streams = ArgumentChecks.checkNotNull(streamEntries);
    nextStream();
  }

  /** Advances to the next stream. */
  private void nextStream() throws IOException {
    close();
    if (streams.hasNext()) {
      currentStream = streams.next().openStream();
    }
  }

  @Override
  public int available() throws IOException {
    return (currentStream == null) ? 0 : currentStream.available();
  }

  @Override
  public void close() throws IOException {
    if (currentStream != null) {
      try {
        currentStream.close();
      } finally {
        // Cleared in finally, so a failing close still leaves the stream marked as exhausted.
        currentStream = null;
      }
    }
  }

  @Override
  public int read() throws IOException {
    while (currentStream != null) {
      int result = currentStream.read();
      // -1 from one source only means that source is done; the loop moves on and returns -1 only
      // after the last source.
      if (result != -1) {
        return result;
      } else {
        nextStream();
      }
    }
    return -1;
  }

  @Override
  public long skip(long n) throws IOException {
    if (currentStream == null || n <= 0) {
      return 0;
    }
    long result = currentStream.skip(n);
    if (result != 0) {
      return result;
    }
    // When the current stream skips nothing, one byte is read to tell end-of-source apart from a
    // stream that simply won't skip; skip(10) at a boundary reads the next source's first byte,
    // then skips up to 9 more.
    if (read() == -1) {
      return 0;
    }
    return 1 + currentStream.skip(n - 1);
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    while (currentStream != null) {
      int result = currentStream.read(b, off, len);
      if (result != -1) {
        // A zero-length request returns 0 from the current stream without advancing to the next
        // source.
        return result;
      } else {
        nextStream();
      }
    }
    return -1;
  }

  @Override
  public boolean markSupported() {
    return false;
  }
}
