/*
 * Sorted map built for small key sets. The smallest keys live in a sorted ArrayList searched by
 * binary search. Once that list holds maxArraySize entries, larger keys go into a TreeMap. put,
 * remove and removeAt keep every list key below every overflow key, so the list is full whenever
 * overflow is non-empty, and iteration walks the list and then overflow in ascending order. Both
 * containers start as shared empty collections and are replaced on the first write. After
 * makeImmutable, every method that changes contents fails in checkMutable with
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Map that keeps up to maxArraySize entries sorted in a list and puts the rest into a sorted overflow map.
 */
public class SortedArrayMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    /**
     * Sorted ascending by key, with at most maxArraySize entries. It holds SimpleEntry objects so
     * values can be updated in place.
     */
    private List<SortedArrayMap<K, V>.SimpleEntry> arrayEntries;
    private boolean immutable;
    private final int maxArraySize;
    /**
     * Every key here is greater than any key in arrayEntries. It becomes a TreeMap once written,
     * or an unmodifiable wrapper after makeImmutable.
     */
    private Map<K, V> overflowMap;
    /**
     * Created lazily by entrySet and then reused; it reads the map live rather than copying it.
     */
    private volatile SortedArrayMap<K, V>.EntrySet entrySetView;

    // Returns the index of the key in arrayEntries, or -(insertion point + 1) when absent.
    private int findIndex(K k) {
        // size starts as the last index, so a key above the last key is answered without a binary
        // search. Example: keys [2,5,9] and k=12 give -4, which is insertion point 3.
        int size = this.arrayEntries.size() - 1;
        if (size >= 0) {
            int compareTo = k.compareTo(this.arrayEntries.get(size).getKey());
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        int i = 0;
        while (i <= size) {
            // Binary search between i and size; on a miss, i ends at the insertion point.
            int i2 = (i + size) / 2;
            int compareTo2 = k.compareTo(this.arrayEntries.get(i2).getKey());
            if (compareTo2 < 0) {
                size = i2 - 1;
            } else if (compareTo2 <= 0) {
                return i2;
            } else {
                i = i2 + 1;
            }
        }
        return -(i + 1);
    }

    /**
     * Shared empty collections avoid allocating anything before the first put; ensureArrayList and
     * ensureOverflowMap swap in real ones.
     */
    private SortedArrayMap(int i) {
        this.maxArraySize = i;
        this.arrayEntries = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
    }

    private V removeAt(int i) {
        checkMutable();
        // Removing shifts later entries left. If overflow has entries, its smallest one (TreeMap
        // iterates ascending) moves to the end of the list, which keeps the list full and the
        // ordering rule intact.
        V value = this.arrayEntries.remove(i).getValue();
        if (!this.overflowMap.isEmpty()) {
            Iterator<Map.Entry<K, V>> it = ensureOverflowMap().entrySet().iterator();
            this.arrayEntries.add(new SimpleEntry(it.next()));
            it.remove();
        }
        return value;
    }

    private void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    private void ensureArrayList() {
        checkMutable();
        // Replaces only the empty placeholder; an ArrayList emptied by clear is kept.
        if (this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
            this.arrayEntries = new ArrayList(this.maxArraySize);
        }
    }

    private SortedMap<K, V> ensureOverflowMap() {
        checkMutable();
        // The cast below holds because a non-empty overflow map is always a TreeMap while the map
        // is mutable, and checkMutable throws before this point otherwise.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            this.overflowMap = new TreeMap();
        }
        return (SortedMap) this.overflowMap;
    }

    public static <FieldDescriptorType extends MessageDescriptor.FieldDescriptor<FieldDescriptorType>> SortedArrayMap<FieldDescriptorType, Object> newFieldMap(int i2) {
        // Variant for field maps whose makeImmutable also freezes the list values of repeated
        // fields.
        return new SortedArrayMap<FieldDescriptorType, Object>(i2) {
            @Override // unnamed.SortedArrayMap
            public void makeImmutable() {
                // Values are wrapped before super.makeImmutable runs, because afterwards
                // SimpleEntry.setValue throws and the overflow entries come from an unmodifiable
                // map.
                if (!isImmutable()) {
                    for (int i3 = 0; i3 < getArraySize(); i3++) {
                        Map.Entry<FieldDescriptorType, Object> arrayEntry = getArrayEntry(i3);
                        // A key whose isRepeated() is true must hold a List value, or the cast
                        // throws ClassCastException.
                        if (arrayEntry.getKey().isRepeated()) {
                            arrayEntry.setValue(Collections.unmodifiableList((List) arrayEntry.getValue()));
                        }
                    }
                    for (Map.Entry<FieldDescriptorType, Object> entry : getOverflowEntries()) {
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                        }
                    }
                }
                super.makeImmutable();
            }
        };
    }

    /**
     * Index access into the sorted list for indexes 0 to getArraySize()-1; overflow entries are
     * reached through getOverflowEntries.
     */
    public Map.Entry<K, V> getArrayEntry(int i2) {
        return this.arrayEntries.get(i2);
    }

    public int getArraySize() {
        return this.arrayEntries.size();
    }

    public Iterable<Map.Entry<K, V>> getOverflowEntries() {
        // An empty overflow gives the shared empty Iterable instead of the placeholder's entry
        // set.
        return this.overflowMap.isEmpty() ? EmptyIterables.getEmptyIterable() : this.overflowMap.entrySet();
    }

    public boolean isImmutable() {
        return this.immutable;
    }

    public void makeImmutable() {
        if (!this.immutable) {
            // arrayEntries stays a plain list; writes to it are blocked by the checkMutable calls
            // instead.
            this.overflowMap = this.overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowMap);
            this.immutable = true;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public V put(K k, V v) {
        checkMutable();
        // A key already in the list is updated in place and returns the old value; a key held in
        // overflow falls through to the insert path below.
        int findIndex = findIndex(k);
        if (findIndex >= 0) {
            return this.arrayEntries.get(findIndex).setValue(v);
        }
        ensureArrayList();
        // Recovers the insertion point from findIndex's negative result; for example -4 gives 3.
        int i2 = -(findIndex + 1);
        // Reachable only when the list is full and the key sorts after all of it; TreeMap.put also
        // replaces a key already stored there.
        if (i2 >= this.maxArraySize) {
            return ensureOverflowMap().put(k, v);
        }
        // When the list is full, its largest entry moves to overflow to make room. Example with
        // maxArraySize 3 and keys [2,5,9]: put 4 moves 9 to overflow and leaves [2,4,5].
        if (this.arrayEntries.size() == this.maxArraySize) {
            SimpleEntry remove = this.arrayEntries.remove(this.maxArraySize - 1);
            ensureOverflowMap().put(remove.getKey(), remove.getValue());
        }
        this.arrayEntries.add(i2, new SimpleEntry(k, v));
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public void clear() {
        checkMutable();
        // Only non-empty containers are cleared, so the placeholders are left alone and allocated
        // ones are kept for reuse.
        if (!this.arrayEntries.isEmpty()) {
            this.arrayEntries.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public boolean containsKey(Object obj) {
        // Keys must be Comparable; any other type throws ClassCastException here.
        Comparable comparable = (Comparable) obj;
        return findIndex((K) comparable) >= 0 || this.overflowMap.containsKey(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        // The view reads the map live, so one cached instance serves every call.
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySet();
        }
        return this.entrySetView;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public V get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex((K) comparable);
        if (findIndex >= 0) {
            return this.arrayEntries.get(findIndex).getValue();
        }
        return this.overflowMap.get(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public V remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        // A key found in the list goes through removeAt, so an overflow entry is pulled up to
        // refill the list.
        int findIndex = findIndex((K) comparable);
        if (findIndex >= 0) {
            return removeAt(findIndex);
        }
        // An empty overflow map cannot hold the key, so the lookup is skipped.
        if (this.overflowMap.isEmpty()) {
            return null;
        }
        return this.overflowMap.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public int size() {
        return this.arrayEntries.size() + this.overflowMap.size();
    }

    /**
     * Entry stored in arrayEntries, with a fixed key and a mutable value.
     */
    public class SimpleEntry implements Comparable<SimpleEntry>, Map.Entry<K, V> {
        private final K key;
        private V value;

        public SimpleEntry(K k, V v) {
            this.key = k;
            this.value = v;
        }

        public SimpleEntry(Map.Entry<K, V> entry) {
            this(entry.getKey(), entry.getValue());
        }

        @Override // java.lang.Comparable
        public int compareTo(SimpleEntry simpleEntry) {
            return getKey().compareTo(simpleEntry.getKey());
        }

        private boolean objectsEqual(Object obj, Object obj2) {
            return obj == null ? obj2 == null : obj.equals(obj2);
        }

        @Override // java.util.Map.Entry
        public K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public V getValue() {
            return this.value;
        }

        /**
         * Returns the key hash XOR the value hash, using 0 for null. This matches the hash of any
         * Map.Entry holding the same pair.
         */
        public int hashCode() {
            K k = this.key;
            int i = 0;
            int hashCode = k == null ? 0 : k.hashCode();
            V v = this.value;
            if (v != null) {
                i = v.hashCode();
            }
            return hashCode ^ i;
        }

        @Override // java.util.Map.Entry
        public V setValue(V v) {
            // Checks the owning map, so entries handed out by getArrayEntry or by iteration become
            // read-only after makeImmutable.
            SortedArrayMap.this.checkMutable();
            V v2 = this.value;
            this.value = v;
            return v2;
        }

        /**
         * Compares against any Map.Entry by key and value, treating nulls as equal to nulls.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            return objectsEqual(this.key, entry.getKey()) && objectsEqual(this.value, entry.getValue());
        }

        public String toString() {
            K k = this.key;
            V v = this.value;
            return String.valueOf(k) + "=" + String.valueOf(v);
        }
    }

    public class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        private EntrySet() {
        }

        @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
        public Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        @Override // java.util.AbstractCollection, java.util.Collection
        public boolean contains(Object obj) {
            // An entry is a member when the map's value for its key equals the entry's value.
            Map.Entry entry = (Map.Entry) obj;
            Object obj2 = SortedArrayMap.this.get(entry.getKey());
            Object value = entry.getValue();
            return obj2 == value || (obj2 != null && obj2.equals(value));
        }

        @Override // java.util.AbstractCollection, java.util.Collection
        public boolean add(Map.Entry<K, V> entry) {
            // Writes the pair only when it is missing or different, and returns whether the map
            // changed.
            if (!contains(entry)) {
                SortedArrayMap.this.put(entry.getKey(), entry.getValue());
                return true;
            }
            return false;
        }

        @Override // java.util.AbstractCollection, java.util.Collection
        public boolean remove(Object obj) {
            Map.Entry entry = (Map.Entry) obj;
            // Removes the key only when it currently maps to the given value.
            if (contains(entry)) {
                SortedArrayMap.this.remove(entry.getKey());
                return true;
            }
            return false;
        }

        @Override // java.util.AbstractCollection, java.util.Collection
        public int size() {
            return SortedArrayMap.this.size();
        }

        @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
        public void clear() {
            SortedArrayMap.this.clear();
        }
    }

    public class EntryIterator implements Iterator<Map.Entry<K, V>> {
        private boolean canRemove;
        private Iterator<Map.Entry<K, V>> overflowIterator;
        private int position;

        private EntryIterator() {
            // Starts at -1 so the first next() reads index 0.
            this.position = -1;
        }

        private Iterator<Map.Entry<K, V>> getOverflowIterator() {
            // Created only when first needed, once the list part is exhausted.
            if (this.overflowIterator == null) {
                this.overflowIterator = SortedArrayMap.this.overflowMap.entrySet().iterator();
            }
            return this.overflowIterator;
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            // List entries come first; the overflow iterator is consulted only after the list is
            // exhausted.
            return this.position + 1 < SortedArrayMap.this.arrayEntries.size() || getOverflowIterator().hasNext();
        }

        @Override // java.util.Iterator
        public Map.Entry<K, V> next() {
            this.canRemove = true;
            int i = this.position + 1;
            this.position = i;
            if (i < SortedArrayMap.this.arrayEntries.size()) {
                return SortedArrayMap.this.arrayEntries.get(this.position);
            }
            return getOverflowIterator().next();
        }

        @Override // java.util.Iterator
        public void remove() {
            // Allowed once per next(); a second call throws IllegalStateException.
            if (this.canRemove) {
                this.canRemove = false;
                SortedArrayMap.this.checkMutable();
                int i = this.position;
                // removeAt shifts entries left and may pull an overflow entry into the list, so
                // position steps back to revisit the slot. Example: list [a,b,c], overflow {d},
                // maxArraySize 3; removing b leaves [a,c,d] with position 0, so next() gives c.
                if (i < SortedArrayMap.this.arrayEntries.size()) {
                    SortedArrayMap sortedArrayMap = SortedArrayMap.this;
                    int i2 = this.position;
                    this.position = i2 - 1;
                    sortedArrayMap.removeAt(i2);
                    return;
                }
                // Past the end of the list, removal goes through the overflow map's own iterator.
                getOverflowIterator().remove();
                return;
            }
            throw new IllegalStateException("remove() was called before next()");
        }
    }

    /**
     * Shared, stateless empty Iterable and Iterator, used for empty overflow views.
     */
    public static class EmptyIterables {
        private static final Iterator<Object> emptyIterator = new Iterator<Object>() {
            @Override // java.util.Iterator
            public boolean hasNext() {
                return false;
            }

            @Override // java.util.Iterator
            public Object next() {
                throw new NoSuchElementException();
            }

            @Override // java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
        private static final Iterable<Object> emptyIterable = new Iterable<Object>() {
            @Override // java.lang.Iterable
            public Iterator<Object> iterator() {
                return EmptyIterables.getEmptyIterator();
            }
        };

        public static <T> Iterable<T> getEmptyIterable() {
            // The unchecked cast holds for any T because the iterator returns no elements.
            return (Iterable<T>) emptyIterable;
        }

        public static Iterator getEmptyIterator() {
            return emptyIterator;
        }
    }
}
