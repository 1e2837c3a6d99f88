/*
 * Abstract ConcurrentMap wrapper whose four ConcurrentMap operations each forward unchanged to
 * delegate(). Atomicity and null handling are whatever the delegate provides.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ConcurrentMap;

@GwtCompatible
public abstract class ig0<K, V> extends sg0<K, V>
    implements ConcurrentMap<K, V> {

  /**
   * The return type is narrowed to ConcurrentMap so the forwarding methods can call its
   * conditional operations. Subclasses must return the backing map.
   */
  @Override
  public abstract ConcurrentMap<K, V> delegate();

  @CanIgnoreReturnValue
  @Override
  public V putIfAbsent(K key, V value) {
    return delegate().putIfAbsent(key, value);
  }

  @CanIgnoreReturnValue
  @Override
  public boolean remove(Object key, Object value) {
    return delegate().remove(key, value);
  }

  @CanIgnoreReturnValue
  @Override
  public V replace(K key, V value) {
    return delegate().replace(key, value);
  }

  @CanIgnoreReturnValue
  @Override
  public boolean replace(K key, V oldValue, V newValue) {
    return delegate().replace(key, oldValue, newValue);
  }
}
