/*
 * Map from type tokens to instances of that type. put and putAll are disabled, leaving putInstance
 * and putInstanceByToken for adding values. Writes go through private typed helpers that cast the
 * stored value back to the token's type. Token-based reads and writes first call
 * rejectTypeVariables. The entry set wraps each entry in UnmodifiableMapEntry, so setValue on an
 * entry throws instead of storing a value under a mismatched type.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;
import com.google.common.reflect.TypeToken;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@Beta
public final class MutableTypeToInstanceMap<B> extends ForwardingMap<TypeToken<? extends B>, B>
    implements TypeToInstanceMap<B> {

  private final Map<TypeToken<? extends B>, B> instanceMap = Maps.OooooO0();

  @SuppressWarnings("unchecked")
  private <T extends B> T putTypedInstance(TypeToken<T> type, T instance) {
    // The cast relies on the value having been stored under a matching token; the previous value,
    // or null, is returned.
    return (T) instanceMap.put(type, instance);
  }


  @SuppressWarnings("unchecked")
  private <T extends B> T getTypedInstance(TypeToken<T> type) {
    return (T) instanceMap.get(type);
  }

  @Override
  public <T extends B> T getInstanceByToken(TypeToken<T> type) {
    // rejectTypeVariables throws for a token containing a type variable, such as List<T>, since no
    // concrete key could match it.
    return getTypedInstance(type.rejectTypeVariables());
  }

  @CanIgnoreReturnValue
  @Override
  public <T extends B> T putInstanceByToken(TypeToken<T> type, T instance) {
    return putTypedInstance(type.rejectTypeVariables(), instance);
  }

  /**
   * Each type of instance should be added by {@code putInstance} method.
   */
  @Deprecated
  @CanIgnoreReturnValue
  @Override
  public B put(TypeToken<? extends B> type, B instance) {
    throw new UnsupportedOperationException("Please use putInstance() instead.");
  }

  /***
   * Get all entries.
   *
   * <p>Don't change Entity value.
   */
  @Override
  public Set<Entry<TypeToken<? extends B>, B>> entrySet() {
    // Wrapping the entries keeps setValue from storing a value outside the typed put methods.
    return UnmodifiableMapEntry.unmodifiableEntrySet(super.entrySet());
  }

  @Override
  public <T extends B> T getInstance(Class<T> type) {
    // Class lookups go through TypeToken.of, so getInstance(String.class) finds a value stored
    // with putInstanceByToken(TypeToken.of(String.class), value).
    return getTypedInstance(TypeToken.of(type));
  }

  @Deprecated
  @Override
  public void putAll(Map<? extends TypeToken<? extends B>, ? extends B> map) {
    throw new UnsupportedOperationException("Please use putInstance() instead.");
  }

  @CanIgnoreReturnValue
  @Override
  public <T extends B> T putInstance(Class<T> type, T instance) {
    return putTypedInstance(TypeToken.of(type), instance);
  }

  @Override
  public Map<TypeToken<? extends B>, B> delegate() {
    return instanceMap;
  }

  public static final class UnmodifiableMapEntry<K, V> extends ForwardingMapEntry<K, V> {

    private static <K, V> Iterator<Entry<K, V>> wrapEntries(
        final Iterator<Entry<K, V>> entryIterator) {
      // Iterators.transform wraps each entry lazily, as the iterator returns it.
      return Iterators.transform(entryIterator,
          new Function2<Entry<K, V>, Entry<K, V>>() {
            @Override
            public Entry<K, V> apply(Entry<K, V> entry) {
              return new UnmodifiableMapEntry<K, V>(entry);
            }
          });
    }

    /**
     * 不修改entity的值.
     */
    public static Iterator wrapEntryIterator(final Iterator backingIterator) {
      // The raw signature accepts any iterator; the unchecked call hands it on to the typed
      // wrapEntries.
      return wrapEntries(backingIterator);
    }


    public static <K, V> Set<Entry<K, V>> unmodifiableEntrySet(
        final Set<Entry<K, V>> entrySet) {
      return new ForwardingSet<Entry<K, V>>() {
        @Override
        public Iterator<Entry<K, V>> iterator() {
          return wrapEntryIterator(super.iterator());
        }

        @Override
        public Object[] toArray() {
          return standardToArray();
        }

        @Override
        public <T> T[] toArray(T[] array) {
          return standardToArray(array);
        }

        @Override
        public Set<Entry<K, V>> delegate() {
          return entrySet;
        }
      };
    }

    private final Entry<K, V> entry;

    private UnmodifiableMapEntry(Entry<K, V> entry) {
      // A null entry is rejected when it is wrapped, not later on use.
      this.entry = Preconditions.checkNotNull(entry);
    }

    @Override
    public Entry<K, V> delegate() {
      return entry;
    }

    @Override
    public V setValue(V value) {
      // Values cannot be changed through an entry; putInstance or putInstanceByToken replaces a
      // value.
      throw new UnsupportedOperationException();
    }
  }
}
