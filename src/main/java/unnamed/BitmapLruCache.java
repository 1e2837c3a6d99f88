/*
 * Keeps bitmaps in the superclass's size-bounded cache, whose references are weak ones made here.
 * Every accepted entry is also copied into an access-ordered map, so eviction can hand back the
 * least recently used bitmap. Get, put, remove and clear each update both stores to keep them in
 * step.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruCache extends BaseLruCache {

    /**
     * 初始化容量
     */
    private static final int INITIAL_CAPACITY = 10;

    /**
     * 负载系数
     */
    private static final float LOAD_FACTOR = 1.1f;

    /**
     * 普通Bitmap容器（按访问顺序排列）
     */
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    public BitmapLruCache(int memorySize) {
        super(memorySize);
    }

    @Override
    public Bitmap get(String key) {
        // The lookup result is thrown away. The call only moves the key to the most recently used
        // end of the access-ordered map.
        cache.get(key);
        return super.get(key);
    }

    @Override
    public boolean putBitmap(String key, Bitmap value) {
        // The mirror map is updated only when the superclass accepts the bitmap, so rejected
        // values never become eviction candidates.
        if (super.putBitmap(key, value)) {
            cache.put(key, value);
            return true;
        }
        return false;
    }

    @Override
    public Bitmap remove(String key) {
        cache.remove(key);
        return super.remove(key);
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public int sizeOf(Bitmap value) {
        // Bytes per row times row count. A 100x50 ARGB_8888 bitmap has at least 400-byte rows,
        // which gives 20000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public Bitmap evictBitmap() {
        // Iterating a synchronized map needs the map's own lock. The first entry in access order
        // is the least recently used one, and an empty map returns null.
        synchronized (cache) {
            Iterator<Map.Entry<String, Bitmap>> iterator = cache.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                Bitmap tempValue = entry.getValue();
                iterator.remove();
                return tempValue;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        cache.clear();
        super.clear();
    }

}
