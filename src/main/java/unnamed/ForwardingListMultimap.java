/*
 * Narrows a filtered multimap view to the ListMultimap contract. The delegate and key predicate go
 * to AbstractMultimap, and each override calls the superclass and casts the result to a List type.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.List;

@GwtCompatible
public final class ForwardingListMultimap<K extends Object, V extends Object> extends AbstractMultimap<K, V> implements ListMultimap<K, V> {
    public ForwardingListMultimap(ListMultimap<K, V> listMultimap, PredicateWithApply<? super K> predicateWithApply) {
        super(listMultimap, predicateWithApply);
    }

    @Override
    public ListMultimap<K, V> delegate() {
        return (ListMultimap) super.delegate();
    }

    @Override
    public List<V> get(K key) {
        // The cast throws ClassCastException if the superclass result is not a List, so it depends
        // on the wrapped multimap being a ListMultimap.
        return (List) super.get(key);
    }

    @Override
    public List<V> removeAll(Object obj) {
        return (List) super.removeAll(obj);
    }

    @Override
    public List<V> replaceValues(K key, Iterable<? extends V> iterable) {
        return (List) super.replaceValues(key, iterable);
    }
}
