/*
 * Keeps bitmaps in memory under string keys, wrapping each one in a Reference that the subclass
 * creates, so the subclass's choice of reference decides when the garbage collector may reclaim an
 * entry. Every operation goes through one synchronized map.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BaseBitmapCache implements BitmapMemoryCache {

    private final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<>());

    @Override
    public boolean put(final String key, final Bitmap bitmap) {
        final Reference<Bitmap> ref = createReference(bitmap);
        cache.put(key, ref);
        return true;
    }

    public abstract Reference<Bitmap> createReference(final Bitmap bitmap);

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public Bitmap get(final String key) {
        final Reference<Bitmap> ref = cache.get(key);
        // Returns null both when the key was never stored and when its bitmap has already been
        // cleared from the reference.
        return ref != null ? ref.get() : null;
    }

    @Override
    public Collection<String> keys() {
        synchronized (cache) {
            // Copies the keys while holding the map's own lock, because iterating a
            // synchronizedMap view needs manual locking; the caller gets a snapshot.
            return new HashSet<>(cache.keySet());
        }
    }

    @Override
    public Bitmap remove(final String key) {
        final Reference<Bitmap> ref = cache.remove(key);
        return ref == null ? null : ref.get();
    }
}
