/*
 * Narrows the multi-value map contract so that get, removeAll and replaceValues return values for
 * a key as a List.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.List;
import java.util.Map;

@GwtCompatible
public interface ListMultimap<K, V> extends MultiValueMap<K, V> {

    @Override
    List<V> get(K key);

    @CanIgnoreReturnValue
    @Override
    List<V> removeAll(Object key);

    @CanIgnoreReturnValue
    @Override
    List<V> replaceValues(K key, Iterable<? extends V> values);

    /**
     * asMap still exposes Collection values, typed as in the parent contract.
     */
    @Override
    Map<K, Collection<V>> asMap();

    @Override
    boolean equals(Object obj);
}
