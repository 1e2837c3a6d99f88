/*
 * Presents a key-filtered multimap as a set-valued multimap, built on AbstractMultimap, which
 * holds the unfiltered map and the key predicate. The AsSet methods call the superclass's get,
 * removeAll, replaceValues and entries, and cast each result to Set. The raw Collection overrides
 * route back through those methods, so both APIs return the same objects. The casts are unchecked
 * and hold only while the superclass returns sets; createEntries supplies EntrySet for this
 * purpose. EntrySet adds set equality and hashing through the Sets helpers, so it compares equal
 * to any set holding the same entries.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

@GwtCompatible
public final class FilteredKeySetMultimap<K, V> extends AbstractMultimap<K, V> implements SetMultimap<K, V> {

    public FilteredKeySetMultimap(Multimap<K, V> unfiltered, PredicateWithApply<? super K> keyPredicate) {
        super(unfiltered, keyPredicate);
    }

    @Override
    public Multimap<K, V> getUnfilteredMultimap() {
        // The inherited unfiltered field is cast unchecked; it must really be a Multimap of these
        // types.
        return (Multimap<K, V>) unfiltered;
    }

    @Override
    public MultiValueMap getUnfiltered() {
        return getUnfilteredMultimap();
    }

    @Override
    public Set<V> getAsSet(K key) {
        return (Set<V>) super.get(key);
    }

    @Override
    public Set<V> removeAllAsSet(Object key) {
        return (Set<V>) super.removeAll(key);
    }

    @Override
    public Set<V> replaceValuesAsSet(K key, Iterable<? extends V> values) {
        return (Set<V>) super.replaceValues(key, values);
    }

    @Override
    public Set<Map.Entry<K, V>> entriesAsSet() {
        return (Set<Map.Entry<K, V>>) super.entries();
    }

    @Override
    public Set<Map.Entry<K, V>> createEntries() {
        return new EntrySet();
    }

    public class EntrySet extends AbstractMultimap<K, V>.Entries implements Set<Map.Entry<K, V>> {

        public EntrySet() {
            super();
        }

        @Override
        public boolean equals(Object object) {
            return Sets.equalsImpl(this, object);
        }

        @Override
        public int hashCode() {
            return Sets.hashCodeImpl(this);
        }
    }

    @Override
    public Collection entries() {
        return entriesAsSet();
    }

    @Override
    public Collection get(Object key) {
        // The key cast is erased at runtime, so a key of the wrong type reaches super.get without
        // a ClassCastException.
        return getAsSet((K) key);
    }

    @Override
    public Collection removeAll(Object key) {
        return removeAllAsSet(key);
    }

    @Override
    public Collection replaceValues(Object key, Iterable iterable) {
        return replaceValuesAsSet((K) key, iterable);
    }
}
