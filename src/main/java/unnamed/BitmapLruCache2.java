/*
 * Extends BaseLruCache with a side map from each stored bitmap to its byte size. The map is kept
 * in step with put, remove and clear, and evictLargest uses it to choose the biggest bitmap.
 * Values are wrapped in weak references.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Cache provides holding images in memory with limited size and limited weak
 * references.
 */
public class BitmapLruCache2 extends BaseLruCache {

    /**
     * Keyed by the Bitmap object, so one bitmap stored under two keys has a single entry and
     * removing either key drops it; the map holds strong references to every tracked bitmap.
     */
    private final Map<Bitmap, Integer> sizeMap = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public BitmapLruCache2(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            // The size is recorded only when the base put accepts the value.
            sizeMap.put(value, sizeOf(value));
            return true;
        }
        return false;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public int sizeOf(Bitmap value) {
        // Example: a bitmap 100 px tall with 400 row bytes counts as 40,000 bytes.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public Bitmap evictLargest() {
        Bitmap leastUsedValue = null;
        Set<Map.Entry<Bitmap, Integer>> entries = sizeMap.entrySet();
        // Iterating a synchronizedMap view requires holding the map's lock; without it a
        // concurrent put could throw ConcurrentModificationException.
        synchronized (sizeMap) {
            int leastUsedCount = 0;
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (leastUsedValue == null) {
                    leastUsedValue = entry.getKey();
                    leastUsedCount = entry.getValue();
                } else {
                    int usedCount = entry.getValue();
                    // Keeps the entry with the largest size seen so far; on a tie the first one
                    // met in HashMap order stays, and an empty map yields null.
                    if (usedCount > leastUsedCount) {
                        leastUsedCount = usedCount;
                        leastUsedValue = entry.getKey();
                    }
                }
            }
        }
        sizeMap.remove(leastUsedValue);
        return leastUsedValue;
    }

    @Override
    public void clear() {
        sizeMap.clear();
        super.clear();
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap value = super.get(key);
        if (value != null) {
            sizeMap.remove(value);
        }
        return super.remove(key);
    }

}
