package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ImmutableMap;

import java.util.concurrent.ExecutionException;

@GwtIncompatible
public abstract class ForwardingLoadingCache<K, V> extends ForwardingCache<K, V> implements LoadingCache<K, V> {

    /**
     * Delegates to the delegate cache's {@link LoadingCache#get(Object)} method. If the delegate is a
     * {@code LoadingCache}, this method behaves exactly as {@link LoadingCache#get(Object)} on the
     * delegate.
     */
    @Override
    public V get(K key) throws ExecutionException {
        return delegate().get(key);
    }

    /**
     * Delegates to the delegate cache's {@link LoadingCache#getUnchecked(Object)} method. If the
     * delegate is a {@code LoadingCache}, this method behaves exactly as
     * {@link LoadingCache#getUnchecked(Object)} on the delegate.
     */
    @Override
    public V getUnchecked(K key) {
        return delegate().getUnchecked(key);
    }

    /**
     * Delegates to the delegate cache's {@link LoadingCache#getAll(Iterable)} method. If the delegate
     * is a {@code LoadingCache}, this method behaves exactly as {@link LoadingCache#getAll(Iterable)}
     * on the delegate.
     */
    @Override
    public ImmutableMap<K, V> getAll(Iterable<? extends K> keys) throws ExecutionException {
        return delegate().getAll(keys);
    }

    /**
     * Delegates to the delegate cache's {@link LoadingCache#apply(Object)} method. If the delegate is
     * a {@code LoadingCache}, this method behaves exactly as {@link LoadingCache#apply(Object)} on
     * the delegate.
     */
    @Override
    public V apply(K key) {
        return delegate().apply(key);
    }

    /**
     * Delegates to the delegate cache's {@link LoadingCache#refresh(Object)} method. If the delegate
     * is a {@code LoadingCache}, this method behaves exactly as
     * {@link LoadingCache#refresh(Object)} on the delegate.
     */
    @Override
    public void refresh(K key) {
        delegate().refresh(key);
    }

    @Override
    public abstract LoadingCache<K, V> delegate();

    /**
     * A simplified version of {@link ForwardingLoadingCache} where subclasses can pass in an already
     * constructed {@link LoadingCache} as the delegate.
     */
    public abstract static class SimpleForwardingLoadingCache<K, V> extends ForwardingLoadingCache<K, V> {

        private final LoadingCache<K, V> delegate;

        public SimpleForwardingLoadingCache(LoadingCache<K, V> delegate) {
            this.delegate = Preconditions.checkNotNull(delegate);
        }

        @Override
        public final LoadingCache<K, V> delegate() {
            return delegate;
        }
    }
}
