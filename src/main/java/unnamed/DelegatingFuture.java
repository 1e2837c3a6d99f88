/*
 * Exposes a NotifyingFuture as a ListenableFutureBase by forwarding each Future call and listener
 * registration to it unchanged. It keeps no state of its own, so completion, cancellation and
 * listener handling all belong to the delegate.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@GwtCompatible
public final class DelegatingFuture<V> extends ListenableFutureBase<V> {
    private final NotifyingFuture<V> delegate;

    public DelegatingFuture(NotifyingFuture<V> notifier) {
        // The delegate is fixed at construction, and every later call goes straight to it.
        this.delegate = Preconditions.checkNotNull(notifier);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling through this wrapper cancels the delegate itself.
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
