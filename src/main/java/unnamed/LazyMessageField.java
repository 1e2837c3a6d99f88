/*
 * Wraps a ProtoMessage that is loaded lazily. getLazyValue passes the stored field to the
 * inherited getValue, and equals, hashCode and toString all delegate to that resolved message.
 * LazyEntry shows a map entry whose value is a LazyMessageField as an entry holding the message
 * itself. LazyEntryIterator wraps a map iterator so that such entries come out in that form, while
 * all other entries pass through unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * MessageSet 懒加载
 */
public class LazyMessageField extends LazyValueHolder {

    private ProtoMessage lazyValue;

    public ProtoMessage getLazyValue() {
        return getValue(lazyValue);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the resolved message with o, not this wrapper with o.
        return getLazyValue().equals(o);
    }

    @Override
    public int hashCode() {
        return getLazyValue().hashCode();
    }

    @Override
    public String toString() {
        return getLazyValue().toString();
    }

    public static class LazyEntry<K> implements Map.Entry<K, Object> {
        private Map.Entry<K, LazyMessageField> entry;

        @Override
        public K getKey() {
            return entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyMessageField f = entry.getValue();
            if (f == null) {
                // A null lazy field gives a null value instead of throwing.
                return null;
            }
            return f.getLazyValue();
        }

        @Override
        public Object setValue(Object value) {
            // Only ProtoMessage values are accepted. Anything else throws IllegalArgumentException
            // before the underlying entry is touched.
            if (!(value instanceof ProtoMessage))
                throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");

            // The new message goes into the existing LazyMessageField through setValue2, and that
            // call's result is returned.
            return entry.getValue().setValue2((ProtoMessage) value);
        }

        private LazyEntry(Map.Entry<K, LazyMessageField> entry) {
            this.entry = entry;
        }
    }

    public static class LazyEntryIterator<K> implements Iterator<Map.Entry<K, Object>> {
        private Iterator<Map.Entry<K, Object>> delegate;

        @Override
        public Map.Entry<K, Object> next() {
            Map.Entry<K, Object> entry = delegate.next();
            if (entry.getValue() instanceof LazyMessageField) {
                // A raw cast is needed because the source entry is typed as holding Object, not
                // LazyMessageField.
                return new LazyEntry<K>((Map.Entry) entry);
            }
            return entry;
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public void remove() {
            // Removal goes to the underlying iterator, so it removes from the backing map.
            delegate.remove();
        }

        public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
            delegate = iterator;
        }
    }
}
