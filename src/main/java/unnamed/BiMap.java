/*
 * Extends Map with a forcing put, a value set view and an inverse view keyed by value.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Set;

@GwtCompatible
public interface BiMap<K extends Object, V extends Object> extends Map<K, V> {
  @CanIgnoreReturnValue
  @Override
  V put(K key, V value);

  /**
   * Kept apart from put so callers can choose which put variant to use; its return value may be
   * ignored.
   */
  @CanIgnoreReturnValue
  V forcePut(K key, V value);

  @Override
  void putAll(Map<? extends K, ? extends V> map);

  Set<V> values();

  BiMap<V, K> inverse();
}
