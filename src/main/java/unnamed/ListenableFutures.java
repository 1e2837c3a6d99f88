/*
 * Adapts plain Futures to NotifyingFuture so that listeners can be attached. A future that already
 * supports listeners is returned as is. Any other future is wrapped in a FutureAdapter, which
 * waits for it on an executor thread and then runs the queued listeners.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

@Beta
@GwtIncompatible
public final class ListenableFutures {
  private ListenableFutures() {}
  
  public static <V> NotifyingFuture<V> toListenable(Future<V> future) {
    if (future instanceof NotifyingFuture) {
        // No wrapping happens here, so the caller gets back the very same object.
        return (NotifyingFuture) future;
    } else {
        return new FutureAdapter(future);
    }
  }

  public static <V> NotifyingFuture<V> toListenable(Future<V> future, Executor executor) {
    // The executor is checked even when the future is returned unchanged and the executor goes
    // unused.
    Preconditions.checkNotNull(executor);
    NotifyingFuture listenable;
    if (future instanceof NotifyingFuture) {
        listenable = (NotifyingFuture) future;
    } else {
        listenable = new FutureAdapter(future, executor);
    }
    return listenable;
  }

  public static class FutureAdapter<V> extends ForwardingFuture<V> implements NotifyingFuture<V> {
    private static final ThreadFactory threadFactory = new ThreadFactoryBuilder().setDaemon(true).setNameFormat("ListenableFutureAdapter-thread-%d").build();
    /**
     * A cached pool of daemon threads: waiting adapters do not keep the JVM alive, and idle
     * threads are reused.
     */
    private static final Executor defaultExecutor = Executors.newCachedThreadPool(threadFactory);
    private final CallbackDispatcher listenerRegistry;
    private final Executor listenerExecutor;
    private final AtomicBoolean started;
    private final Future<V> future;

    public FutureAdapter(Future<V> future) {
      this(future, defaultExecutor);
    }

    public FutureAdapter(Future<V> future, Executor listenerExecutor) {
      this.listenerRegistry = new CallbackDispatcher();
      this.started = new AtomicBoolean(false);
      this.future = Preconditions.checkNotNull(future);
      this.listenerExecutor = Preconditions.checkNotNull(listenerExecutor);
    }

    @Override
    public Future<V> delegate() {
      return this.future;
    }

    /**
     * The first listener starts a wait on the wrapped future; all listeners run once it is done.
     */
    @Override
    public void addListener(Runnable listener, Executor executor) {
      this.listenerRegistry.addListener(listener, executor);
      // compareAndSet lets only the first call start a wait, so each adapter blocks at most one
      // thread however many listeners are added.
      if (this.started.compareAndSet(false, true)) {
        if (this.future.isDone()) {
          // A future that is already finished needs no wait, so the listeners are drained right
          // away on the caller's thread.
          this.listenerRegistry.drainQueue();
        } else {
          this.listenerExecutor.execute(new Runnable() {
            @Override
            public void run() {
              try {
                FutureWaiter.await(FutureAdapter.this.future);
              } catch (Throwable ignored) {
              } finally {
                // Draining in finally runs the listeners even when the wait throws or is
                // interrupted.
                FutureAdapter.this.listenerRegistry.drainQueue();
              }

            }
          });
        }
      }

    }
  }
}
