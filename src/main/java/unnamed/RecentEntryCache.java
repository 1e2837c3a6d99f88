/*
 * Adds a two-slot memo of recent loads on top of ElementMap's lookup. On a miss, get falls back to
 * load and pushes a non-null result into the newest slot, shifting the previous newest entry to
 * the older slot.
 */
package unnamed;

import java.util.Map;

public class RecentEntryCache<K, V> extends ElementMap<K, V> {

    public RecentEntryCache(Map<K, V> delegate) {
        super(delegate);
    }

    private transient CacheNode<K, V> newestEntry;

    private transient CacheNode<K, V> olderEntry;

    private void pushNewest(CacheNode<K, V> newNode) {
        olderEntry = newestEntry;
        newestEntry = newNode;
    }

    private void addNewest(K key, V value) {
        pushNewest(new CacheNode<>(key, value));
    }

    @Override
    public void clear() {
        super.clear();
        newestEntry = null;
        olderEntry = null;
    }

    @Override
    public V get(Object key) {
        V value = getIfPresent(key);
        if (value != null) {
            return value;
        }
        value = load(key);
        if (value != null) {
            addNewest((K) key, value);
        }
        return value;
    }

    @Override
    public V getIfPresent(Object key) {
        V result = super.getIfPresent(key);
        if (result != null) {
            return result;
        }
        // Slots match keys by identity, not equals, so an equal but distinct key misses. A hit on
        // the older slot swaps the two: with newest A and older B, looking up B leaves newest B
        // and older A.
        if (newestEntry != null && newestEntry.key == key) {
            return newestEntry.value;
        } else if (olderEntry != null && olderEntry.key == key) {
            CacheNode<K, V> promoted = olderEntry;
            pushNewest(promoted);
            return promoted.value;
        }
        return null;
    }

    public static final class CacheNode<K, V> {
        public final K key;
        public final V value;

        public CacheNode(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
