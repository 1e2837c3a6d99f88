package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * @param <K> 要保存值的[键]
 * @param <V> 要保存键相关的[值]
 */
@GwtCompatible
public interface SetMultiValueMap<K, V>
    extends MultiValueMap<K, V> {

  @Override
  Collection get(Object key);

  Set<V> getSet(K key);

  @Override
  @CanIgnoreReturnValue
  Collection removeAll(Object key);

  @CanIgnoreReturnValue
  Set<V> removeAllSet(Object key);

  @Override
  @CanIgnoreReturnValue
  Collection replaceValues(Object key, Iterable values);

  @CanIgnoreReturnValue
  Set<V> replaceValuesSet(K key, Iterable<? extends V> values);

  @Override
  Collection entries();

  Set<Map.Entry<K, V>> entriesSet();

  // Views
  @Override
  Map<K, Collection<V>> asMap();

  // Comparison and hashing

  /**
   * Compares the specified object to this multimap for equality.
   *
   * @param o the object to be compared for equality with this multimap
   * @return {@code true} if the specified object is equal to this multimap
   */
  @Override
  boolean equals(Object o);
}
