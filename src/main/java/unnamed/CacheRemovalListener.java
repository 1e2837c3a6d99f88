package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.RemovalNotification;

/**
 * Receives notification of a removal from a cache.
 * 缓存移除 监听器
 */
@FunctionalInterface
@GwtCompatible
public interface CacheRemovalListener<K, V> {

    void onRemoval(RemovalNotification<K, V> removalNotification);
}
