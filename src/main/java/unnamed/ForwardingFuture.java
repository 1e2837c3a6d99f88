/*
 * Wraps a Future and forwards each Future method to delegate(). A subclass overrides only the
 * calls it wants to change, and the rest pass straight through. SimpleForwardingFuture fixes the
 * delegate at construction, so a subclass only has to supply the overrides.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@GwtCompatible
@CanIgnoreReturnValue
public abstract class ForwardingFuture<V> extends ForwardingObject implements Future<V> {

  /**
   * The covariant return type lets subclasses narrow the delegate type; every forwarding method
   * calls this on each use.
   */
  @Override
  public abstract Future<? extends V> delegate();

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return delegate().cancel(mayInterruptIfRunning);
  }

  @Override
  public V get() throws InterruptedException, ExecutionException {
    return delegate().get();
  }

  @Override
  public V get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate().get(timeout, unit);
  }

  @Override
  public boolean isDone() {
    return delegate().isDone();
  }

  @Override
  public boolean isCancelled() {
    return delegate().isCancelled();
  }

  /**
   * Stores the delegate once, after passing it through Preconditions.checkNotNull.
   */
  public abstract static class SimpleForwardingFuture<V> extends ForwardingFuture<V> {
    private final Future<V> future;

    public SimpleForwardingFuture(Future<V> delegate) {
      this.future = Preconditions.checkNotNull(delegate);
    }

    @Override
    public final Future<V> delegate() {
      return future;
    }
  }
}
