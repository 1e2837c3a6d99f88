/*
 * Flushes a Flushable and either rethrows or logs an IOException. flush rethrows unless
 * swallowIOException is true, in which case it logs at WARNING. flushQuietly calls flush with
 * swallowing on, so its own catch logs at SEVERE only if that contract is broken.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.Flushable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Beta
@GwtIncompatible
public final class Flushables {

  private static final Logger logger =
    Logger.getLogger(Flushables.class.getName());

  private Flushables() {}

  public static void flush(Flushable flushable, boolean swallowIOException)
    throws IOException {
    try {
      flushable.flush();
    } catch (IOException e) {
      if (swallowIOException) {
        logger.log(Level.WARNING, "IOException thrown while flushing Flushable.", e);
      } else {
        throw e;
      }
    }
  }

  public static void flushQuietly(Flushable flushable) {
    try {
      flush(flushable, true);
    } catch (IOException e) {
      logger.log(Level.SEVERE, "IOException should not have been thrown.", e);
    }
  }

}
