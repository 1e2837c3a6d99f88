/*
 * Abstract CheckedFuture that sends get2 and get3 straight to the future returned by delegate(),
 * and extends ForwardingListenableFuture2. Subclasses supply delegate(); the nested
 * SimpleForwardingCheckedFuture instead keeps a fixed delegate passed to its constructor.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Deprecated
@GwtIncompatible

@Beta
public abstract class ForwardingCheckedFuture<V, X extends Exception>
        extends ForwardingListenableFuture2<V> implements CheckedFuture<V, X> {

    @CanIgnoreReturnValue
    @Override
    public V get2() throws X {
        // Exceptions of type X thrown by the delegate pass through unchanged.
        return delegate().get2();
    }

    @CanIgnoreReturnValue
    @Override
    public V get3(long timeout, TimeUnit unit) throws TimeoutException, X {
        return delegate().get3(timeout, unit);
    }

    
    /**
     * Narrows the return type to CheckedFuture so get2 and get3 can be called on the result.
     */
    @Override
    public abstract CheckedFuture<V, X> delegate();

    @Deprecated

    @Beta
            public abstract static class SimpleForwardingCheckedFuture<
            V, X extends Exception>
            extends ForwardingCheckedFuture<V, X> {

        private final CheckedFuture<V, X> delegate;

        public SimpleForwardingCheckedFuture(CheckedFuture<V, X> delegate) {
            // The field is final, so delegate() returns this same object for the wrapper's whole
            // life.
            this.delegate = Checks.checkNotNull(delegate);
        }

        
        @Override
        public final CheckedFuture<V, X> delegate() {
            return delegate;
        }
    }
}
