/*
 * Forwards sorted-set multimap operations to a delegate that subclasses supply. Each Collection-
 * and Set-returning variant of get, removeAll and replaceValues is routed into its sorted
 * counterpart. As a result, lookups, removals and replacements reach the delegate only through
 * getSorted, removeAllSorted or replaceValuesSorted.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Collection;
import java.util.Comparator;
import java.util.Set;
import java.util.SortedSet;

/**
 * A sorted-set multimap which forwards its calls to a provided delegate.
 */
@GwtCompatible
public abstract class ForwardingSortedSetMultiValueMap<K, V> extends ForwardingSetMultiValueMap<K, V>
    implements SortedSetMultiValueMap<K, V> {

  @Override
  public abstract SortedSetMultiValueMap<K, V> delegate();

  /**
   * Overriding getSorted in a subclass also changes get and getSet, because both call it.
   */
  @Override
  public Collection get(Object key) {
    // The cast to K is erased at runtime, so a key of any type passes unchecked to the delegate.
    return getSorted((K) key);
  }

  @Override
  public Set getSet(Object key) {
    return getSorted((K) key);
  }

  @Override
  public SortedSet<V> getSorted(K key) {
    return delegate().getSorted(key);
  }

  @Override
  public Collection removeAll(Object key) {
    return removeAllSorted(key);
  }

  @Override
  public Set removeAllSet(Object key) {
    return removeAllSorted(key);
  }

  @Override
  public SortedSet<V> removeAllSorted(Object key) {
    return delegate().removeAllSorted(key);
  }

  @Override
  public Collection replaceValues(Object key, Iterable values) {
    return replaceValuesSorted((K) key, values);
  }

  @Override
  public Set replaceValuesSet(Object key, Iterable values) {
    return replaceValuesSorted((K) key, values);
  }

  @Override
  public SortedSet<V> replaceValuesSorted(K key, Iterable<? extends V> values) {
    return delegate().replaceValuesSorted(key, values);
  }

  @Override
  public Comparator<? super V> valueComparator() {
    return delegate().valueComparator();
  }
}
