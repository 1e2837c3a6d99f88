/*
 * Records, for one node, its related nodes in three kinds: key only, value only, or both. An entry
 * holds ABSENT for key only, the raw value for value only, and a ValueHolder wrapping the value
 * for both. keyCount counts ABSENT and ValueHolder entries, and valueCount counts raw and
 * ValueHolder entries, so the set views report size without scanning. Every mutator must keep both
 * counts in step with the map. create returns a mutable HashMap-backed instance, and copyOf
 * returns one backed by an immutable map.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ImmutableMap;
import unnamed.UnmodifiableIterator;
import com.google.common.graph.Graphs;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An implementation of {@link NodeConnections} that stores adjacent values in a map.
 *
 */
public final class NodeValueMap<N, V> implements NodeConnections<N, V> {
    /**
     * Sentinel for key-only entries, always compared by identity.
     */
    private static final Object ABSENT = new Object();

    private final Map<N, Object> entries;
    /**
     * Number of entries that are ABSENT or a ValueHolder.
     */
    private int keyCount;

    /**
     * Number of entries that are a raw value or a ValueHolder.
     */
    private int valueCount;

    private NodeValueMap(Map<N, Object> entries, int keyCount, int valueCount) {
        this.entries = Checks.checkNotNull(entries);
        this.keyCount = Graphs.checkNonNegative(keyCount);
        this.valueCount = Graphs.checkNonNegative(valueCount);
        // Each count can be at most the number of entries, because every entry counts at most once
        // toward each.
        Checks.checkArgument(keyCount <= entries.size() && valueCount <= entries.size());
    }

    /**
     * Returns a new, mutable {@code NodeValueMap} instance with no entries.
     */
    public static <N, V> NodeValueMap<N, V> create() {
        // Capacity 4 with load factor 1.0 holds up to four entries before the map resizes.
        return new NodeValueMap<>(new HashMap<>(4, 1.0f), 0, 0);
    }

    @Override
    public Set<N> nodesWithValue() {
        return new AbstractSet<N>() {
            @Override
            public UnmodifiableIterator<N> iterator() {
                Iterator<Map.Entry<N, Object>> entryIterator = entries.entrySet().iterator();
                return new AbstractIterator<N>() {
                    @Override public N computeNext() {
                        while (entryIterator.hasNext()) {
                            Map.Entry<N, Object> entry = entryIterator.next();
                            // Iterators scan every entry and yield only the matching keys, while
                            // contains and size answer straight from the map and the counter.
                            if (isValued(entry.getValue())) {
                                return entry.getKey();
                            }
                        }
                        return endOfData();
                    }
                };
            }

            @Override
            public boolean contains(Object o) {
                return isValued(entries.get(o));
            }

            @Override public int size() {
                return valueCount;
            }
        };
    }

    @Override
    public Set<N> nodesWithKeyOnly() {
        return new AbstractSet<N>() {
            @Override
            public UnmodifiableIterator<N> iterator() {
                Iterator<Map.Entry<N, Object>> entryIterator = entries.entrySet().iterator();
                return new AbstractIterator<N>() {
                    @Override public N computeNext() {
                        while (entryIterator.hasNext()) {
                            Map.Entry<N, Object> entry = entryIterator.next();
                            if (isKeyOnlyOrShared(entry.getValue())) {
                                return entry.getKey();
                            }
                        }
                        return endOfData();
                    }
                };
            }

            @Override
            public boolean contains(Object o) {
                return isKeyOnlyOrShared(entries.get(o));
            }

            @Override
            public int size() {
                return keyCount;
            }
        };
    }

    @Override
    public Set<N> nodes() {
        // Holds every node of any kind, as a read-only view that tracks the map.
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public V getValue(N node) {
        Object value = entries.get(node);
        // Key-only nodes have no value, so they give null. Missing nodes also give null, because
        // get returns null and null is not a ValueHolder.
        if (value == ABSENT) {
            return null;
        }
        @SuppressWarnings("unchecked")
        V v = (value instanceof ValueHolder) ? (V) ((ValueHolder) value).value : (V) value;
        return v;
    }

    @Override
    public void removeKeyOnly(N node) {
        Object value = entries.get(node);
        // A key-only entry is removed, and a shared entry falls back to its raw value so the value
        // survives. Value-only and missing nodes are left as they are.
        if (value == ABSENT) {
            entries.remove(node);
            keyCount = Graphs.checkNonNegative(keyCount - 1);
        } else if (value instanceof ValueHolder) {
            entries.put(node, ((ValueHolder) value).value);
            keyCount = Graphs.checkNonNegative(keyCount - 1);
        }
    }

    @Override
    public V removeValue(Object node) {
        Object value = entries.get(node);
        // Missing and key-only nodes have no value to remove.
        if (value == null || value == ABSENT) {
            return null;
        }
        if (value instanceof ValueHolder) {
            // A shared entry reverts to key-only, so keyCount stays the same.
            entries.put((N) node, ABSENT);
            valueCount = Graphs.checkNonNegative(valueCount - 1);
            @SuppressWarnings("unchecked") V v = (V) ((ValueHolder) value).value;
            return v;
        }
        // A value-only entry is dropped entirely.
        entries.remove(node);
        valueCount = Graphs.checkNonNegative(valueCount - 1);
        @SuppressWarnings("unchecked") V v = (V) value;
        return v;
    }

    @Override
    public V putValue(N node, V newValue) {
        // The new value is stored raw first and then corrected for the shared and key-only cases.
        Object previous = entries.put(node, newValue);
        if (previous == null) {
            valueCount = Graphs.checkPositive(valueCount + 1);
            return null; // Node wasn't in entries before.
        } else if (previous instanceof ValueHolder) {
            // The entry was shared, so the value is wrapped again to keep the key mark. Neither
            // count changes, and the old value is returned.
            entries.put(node, new ValueHolder(newValue));
            @SuppressWarnings("unchecked") V v = (V) ((ValueHolder) previous).value;
            return v;
        } else if (previous == ABSENT) {
            entries.put(node, new ValueHolder(newValue));
            valueCount = Graphs.checkPositive(valueCount + 1);
            return null; // Node was a key only.
        } else {
            // Replacing a raw value changes neither count.
            @SuppressWarnings("unchecked") V v = (V) previous;
            return v;
        }
    }

    @Override
    public void addKey(N node, V value) {
        // ABSENT is stored first and then corrected by what it replaced. The value parameter
        // itself is never stored.
        Object previous = entries.put(node, ABSENT);
        if (previous == null) {
            keyCount = Graphs.checkPositive(keyCount + 1);
        } else if (previous instanceof ValueHolder) {
            // The entry was already shared, so the holder is restored and keyCount stays the same.
            entries.put(node, previous); // Un-do the damage (ABSENT replaced held value).
        } else if (previous != ABSENT) {
            // A raw value is wrapped so that both the key mark and the value survive. A previous
            // ABSENT needs no change.
            entries.put(node, new ValueHolder(previous));
            keyCount = Graphs.checkPositive(keyCount + 1);
        }
    }

    private static boolean isKeyOnlyOrShared(Object value) {
        return value == ABSENT || value instanceof ValueHolder;
    }

    private static boolean isValued(Object value) {
        return value != ABSENT && value != null;
    }

    /**
     * Marks an entry that is a key-only node and also carries a value.
     */
    public static final class ValueHolder {

        /**
         * The wrapped value may itself be null.
         */
        private final Object value;

        public ValueHolder(Object value) {
            this.value = value;
        }
    }

    /**
     * Returns an instance backed by an immutable copy of the given keys and values.
     */
    public static <N, V> NodeValueMap<N, V> copyOf(Set<N> keyOnly, Map<N, V> valued) {
        // Valued entries go in first. Any key-only node that already has a value is wrapped, so
        // keyOnly {a} with valued {a=1} gives a mapped to ValueHolder(1).
        Map<N, Object> entries = new HashMap<>();
        entries.putAll(valued);
        for (N k : keyOnly) {
            Object duplicate = entries.put(k, ABSENT);
            if (duplicate != null) {
                entries.put(k, new ValueHolder(duplicate));
            }
        }
        // The counts are simply the sizes of the two inputs. The backing map is an ImmutableMap,
        // so the mutators that call put or remove throw UnsupportedOperationException.
        return new NodeValueMap<>(ImmutableMap.copyOf(entries), keyOnly.size(), valued.size());
    }
}
