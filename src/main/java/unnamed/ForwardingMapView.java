/*
 * Wraps a map so that its entry set is built from keySet() plus get and put, routing every entry
 * read and write back through this view's own methods. The entry set is created on first use and
 * cached, and create is the only way to build an instance.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 转发到内部 Map 的视图，其 {@code entrySet} 通过遍历 keySet 并调用 get/put 实现。
 */
@GwtCompatible
public final class ForwardingMapView<K, V> extends ForwardingMap<K, V> {
    private final Map<K, V> delegateMap;

    private ForwardingMapView(Map<K, V> delegateMap) {
        this.delegateMap = delegateMap;
    }

    public static <K, V> ForwardingMapView<K, V> create(Map<K, V> delegate) {
        return new ForwardingMapView<>(delegate);
    }

    /**
     * Created lazily by entrySet and reused on later calls.
     */
    private Set<Map.Entry<K, V>> cachedEntrySet;

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return (cachedEntrySet != null)
                ? cachedEntrySet
                : (cachedEntrySet = new EntrySetView());
    }

    @Override
    public Map<K, V> delegate() {
        return delegateMap;
    }

    public final class EntrySetView extends Maps.EntrySet<K, V> {

        private EntrySetView() {
        }

        @Override
        public Map<K, V> map() {
            // Returning the outer view rather than the delegate gives the inherited set operations
            // this view as their map.
            return ForwardingMapView.this;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new KeyIterator<K, Map.Entry<K, V>>(keySet().iterator()) {
                @Override
                public Map.Entry<K, V> transform(final K key) {
                    // Each entry stores only its key. getValue re-reads the map on every call, and
                    // setValue writes through put, returning the previous value.
                    return new MutableEntry<K, V>() {
                        @Override
                        public K getKey() {
                            return key;
                        }

                        @Override
                        public V getValue() {
                            return get(key);
                        }

                        @Override
                        public V setValue(V value) {
                            return put(key, value);
                        }
                    };
                }
            };
        }
    }
}
