/*
 * Shows a backing sorted multiset in reverse order. Each query is answered by the mirrored call on
 * backingSortedMultiset(): first becomes last, head becomes tail, and any sub-range view is turned
 * back around with descendingMultiset(). The comparator, element set and entry set are built on
 * first use and cached in transient fields. Subclasses supply the backing multiset and
 * entryIterator, which drives both entry and element iteration.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.BoundType;
import com.google.common.collect.Multisets;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.Set;

/**
 * Sorted multiset view that presents the backing multiset in reverse order.
 */
@GwtCompatible(emulated = true)
public abstract class SortedMultisetBase<E> extends ForwardingMultiset<E> implements SortedMultiset<E> {

    /**
     * Transient, so it is not serialized and is rebuilt on the next call.
     */
    private transient Comparator<? super E> cachedComparator;

    private transient Set<Multiset.Entry<E>> cachedEntrySet;

    private transient NavigableSet<E> cachedNavigableSet;

    @Override
    public Comparator<? super E> comparator() {
        Comparator<? super E> result = cachedComparator;
        if (result == null) {
            // Reverses the backing comparator. If the backing orders 1 < 2 < 3, this view orders
            // 3, 2, 1.
            return cachedComparator = Ordering.from(backingSortedMultiset().comparator()).reverse();
        }
        return result;
    }

    @Override
    public NavigableSet<E> elementSet() {
        NavigableSet<E> result = cachedNavigableSet;
        // Built over this view, not the backing, so element navigation follows the reversed order.
        return (result == null) ? (cachedNavigableSet = new SortedMultisets.NavigableElementSet<E>(this)) : result;
    }

    @Override
    public Multiset.Entry<E> pollFirstEntry() {
        // The first entry of the reversed view is the backing's last, and the reverse holds for
        // pollLastEntry.
        return backingSortedMultiset().pollLastEntry();
    }

    @Override
    public Multiset.Entry<E> pollLastEntry() {
        return backingSortedMultiset().pollFirstEntry();
    }

    @Override
    public SortedMultiset<E> headMultiset(E upperBound, BoundType boundType) {
        // Everything before upperBound in the reversed view lies after it in the backing. For
        // example, for backing {1,2,3,4}, headMultiset(3, CLOSED) takes the backing tail {3,4} and
        // reverses it to 4, 3.
        return backingSortedMultiset().tailMultiset(upperBound, boundType).descendingMultiset();
    }

    @Override
    public SortedMultiset<E> subMultiset(
            E lowerBound, BoundType lowerBoundType, E upperBound, BoundType upperBoundType) {
        // The bounds are swapped because this view's lower bound is the backing's upper bound.
        return backingSortedMultiset()
                .subMultiset(upperBound, upperBoundType, lowerBound, lowerBoundType)
                .descendingMultiset();
    }

    @Override
    public SortedMultiset<E> tailMultiset(E lowerBound, BoundType boundType) {
        return backingSortedMultiset().headMultiset(lowerBound, boundType).descendingMultiset();
    }

    public abstract Iterator<Multiset.Entry<E>> entryIterator();

    public abstract SortedMultiset<E> backingSortedMultiset();

    @Override
    public Set<Multiset.Entry<E>> entrySet() {
        Set<Multiset.Entry<E>> result = cachedEntrySet;
        return (result == null) ? (cachedEntrySet = createEntrySet()) : result;
    }

    /**
     * Size comes from the backing entry set and iteration from entryIterator, so the two must
     * cover the same distinct entries.
     */
    public Set<Multiset.Entry<E>> createEntrySet() {
        class EntrySetImpl extends Multisets.EntrySet<E> {
            @Override
            public Multiset<E> multiset() {
                return SortedMultisetBase.this;
            }

            @Override
            public Iterator<Multiset.Entry<E>> iterator() {
                return entryIterator();
            }

            @Override
            public int size() {
                return backingSortedMultiset().entrySet().size();
            }
        }
        return new EntrySetImpl();
    }

    @Override
    public Iterator<E> iterator() {
        return Multisets.iteratorImpl(this);
    }

    @Override
    public Multiset.Entry<E> firstEntry() {
        return backingSortedMultiset().lastEntry();
    }

    @Override
    public Multiset.Entry<E> lastEntry() {
        return backingSortedMultiset().firstEntry();
    }

    @Override
    public SortedMultiset<E> descendingMultiset() {
        // Reversing the reversed view gives back the backing itself, with no new wrapper.
        return backingSortedMultiset();
    }

    @Override
    public Multiset<E> delegate() {
        // Methods that do not depend on order, such as counting and adding, are forwarded to the
        // backing unchanged.
        return backingSortedMultiset();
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
    public String toString() {
        // Printed through entrySet, so the entries appear in reversed order.
        return entrySet().toString();
    }
}
