package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;

/**
 * A listenable future which forwards all its method calls to another future. Subclasses should
 * override one or more methods to modify the behavior of the backing future as desired.
 */
@GwtCompatible
@CanIgnoreReturnValue
public abstract class ForwardingListenableFuture2<V> extends BaseFuture<V>
        implements ListenableFuture<V> {

    /**
     * Returns the backing delegate instance that methods are forwarded to.
     */
    @Override
    public abstract ListenableFuture<? extends V> delegate();

    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate().addListener(listener, exec);
    }

    /**
     * A simplified version of {@link ForwardingListenableFuture2} where subclasses can pass in an
     * already constructed {@link ListenableFuture} as the delegate.
     *
     */
    public abstract static class SimpleForwardingFuture<V>
            extends ForwardingListenableFuture2<V> {

        private final ListenableFuture<V> delegateFuture;

        public SimpleForwardingFuture(ListenableFuture<V> delegate) {
            delegateFuture = PreconditionUtils.checkNotNull(delegate);
        }

        @Override
        public final ListenableFuture<V> delegate() {
            return delegateFuture;
        }
    }
}
