/*
 * Live set view of at most one element: the value the map holds for key. The value is read on
 * every call, so the set follows later changes to the map.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;

import java.util.AbstractSet;
import java.util.Map;

public final class SingleValueSet<E> extends AbstractSet<E> {
    private final Map<?, E> map;
    private final Object key;

    public SingleValueSet(Map<?, E> map, Object key) {
        this.map = Preconditions.OooOooo(map);
        this.key = Preconditions.OooOooo(key);
    }

    private E getValue() {
        return map.get(key);
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        E value = getValue();
        // A missing value gives an empty set, and the same holds for a key mapped to null, which
        // gives size 0 and contains nothing.
        return (value == null) ? ImmutableSet.<E>of().iterator() : Iterators.OoooOo0(value);
    }

    @Override
    public boolean contains(Object object) {
        E value = getValue();
        return (value != null) && value.equals(object);
    }

    @Override
    public int size() {
        return getValue() == null ? 0 : 1;
    }
}
