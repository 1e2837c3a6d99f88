package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;

@Beta
@GwtIncompatible
public final class ResourceCloser implements Closeable {

  @VisibleForTesting public final SuppressionStrategy suppressor;

  @VisibleForTesting
  public ResourceCloser(SuppressionStrategy suppressor) {
    this.suppressor = Checks.checkNotNull(suppressor);
  }

  private static final SuppressionStrategy STRATEGY =
      SuppressingSuppressor.isAvailable()
          ? SuppressingSuppressor.INSTANCE
          : LoggingSuppressor.INSTANCE;

  /** Creates a new {@link ResourceCloser} with the default suppression strategy. */
  public static ResourceCloser create() {
    return new ResourceCloser(STRATEGY);
  }

  private final Deque<Closeable> closeables = new ArrayDeque<>(4);
  private Throwable thrown;

  /**
   * Registers the given {@code closeable} to be closed when this {@code ResourceCloser} is closed.
   */
  @CanIgnoreReturnValue
  public <C extends Closeable> C register(C closeable) {
    if (closeable != null) {
      closeables.addFirst(closeable);
    }
    return closeable;
  }

  /**
   * Stores the given throwable and rethrows it, passing it to
   * {@link Throwables#propagateIfInstanceOf} for {@code IOException} first and otherwise wrapping
   * it in a {@code RuntimeException}.
   *
   * <p>This method always throws.
   */
  public RuntimeException rethrow(Throwable e) throws IOException {
    Checks.checkNotNull(e);
    thrown = e;
    Throwables.propagateIfInstanceOf(e, IOException.class);
    throw new RuntimeException(e);
  }

  /**
   * Stores the given throwable and rethrows it, passing it to
   * {@link Throwables#propagateIfInstanceOf} for {@code IOException} and the given type first and
   * otherwise wrapping it in a {@code RuntimeException}.
   *
   * <p>This method always throws.
   */
  public <X extends Exception> RuntimeException rethrowIfInstanceOf(Throwable e, Class<X> declaredType)
      throws IOException, X {
    Checks.checkNotNull(e);
    thrown = e;
    Throwables.propagateIfInstanceOf(e, IOException.class);
    Throwables.propagateIfInstanceOf(e, declaredType);
    throw new RuntimeException(e);
  }

  /**
   * Stores the given throwable and rethrows it, passing it to
   * {@link Throwables#propagateIfInstanceOf} for {@code IOException} and to
   * {@link Throwables#propagateIfInstanceOfEither} for the two given types first and otherwise
   * wrapping it in a {@code RuntimeException}.
   *
   * <p>This method always throws.
   */
  public <X1 extends Exception, X2 extends Exception> RuntimeException rethrowIfInstanceOfEither(
      Throwable e, Class<X1> declaredType1, Class<X2> declaredType2) throws IOException, X1, X2 {
    Checks.checkNotNull(e);
    thrown = e;
    Throwables.propagateIfInstanceOf(e, IOException.class);
    Throwables.propagateIfInstanceOfEither(e, declaredType1, declaredType2);
    throw new RuntimeException(e);
  }

  /**
   * Closes all {@code Closeable} instances that have been registered with this
   * {@code ResourceCloser}. If a throwable was stored by one of the rethrow methods, any exceptions
   * thrown when closing are passed to the suppression strategy. Otherwise the <i>first</i>
   * exception thrown while closing is thrown and any later ones are passed to the suppression
   * strategy.
   */
  @Override
  public void close() throws IOException {
    Throwable throwable = thrown;

    // close closeables in LIFO order
    while (!closeables.isEmpty()) {
      Closeable closeable = closeables.removeFirst();
      try {
        closeable.close();
      } catch (Throwable e) {
        if (throwable == null) {
          throwable = e;
        } else {
          suppressor.suppress(closeable, throwable, e);
        }
      }
    }

    if (thrown == null && throwable != null) {
      Throwables.propagateIfInstanceOf(throwable, IOException.class);
      throw new AssertionError(throwable);
    }
  }

  /** Suppression strategy interface. */
  @VisibleForTesting
  public interface SuppressionStrategy {
    /**
     * Suppresses the given exception ({@code suppressed}) which was thrown when attempting to close
     * the given closeable. {@code thrown} is the exception that is actually being thrown from the
     * method.
     */
    void suppress(Closeable closeable, Throwable thrown, Throwable suppressed);
  }

  /**
   * Suppression strategy that adds suppressed exceptions to the thrown exception through
   * {@code Throwable#addSuppressed}, looked up by reflection.
   */
  @VisibleForTesting
  public static final class SuppressingSuppressor implements SuppressionStrategy {
    public static boolean isAvailable() {
      return ADD_SUPPRESSED != null;
    }

    public static final Method ADD_SUPPRESSED = getAddSuppressed();
    public static final SuppressingSuppressor INSTANCE = new SuppressingSuppressor();

    private static Method getAddSuppressed() {
      try {
        return Throwable.class.getMethod("addSuppressed", Throwable.class);
      } catch (Throwable e) {
        return null;
      }
    }

    @Override
    public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
      // ensure no exceptions from addSuppressed
      if (thrown == suppressed) {
        return;
      }
      try {
        ADD_SUPPRESSED.invoke(thrown, suppressed);
      } catch (Throwable e) {
        // if, somehow, IllegalAccessException or another exception is thrown, fall back to logging
        LoggingSuppressor.INSTANCE.suppress(closeable, thrown, suppressed);
      }
    }
  }

  /**
   * Suppression strategy that just logs the exception.
   */
  @VisibleForTesting
  public static final class LoggingSuppressor implements SuppressionStrategy {
    public static final LoggingSuppressor INSTANCE = new LoggingSuppressor();

    @Override
    public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
      // log to the same logger as CloseableUtils
      CloseableUtils.logger.log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
    }
  }
}
