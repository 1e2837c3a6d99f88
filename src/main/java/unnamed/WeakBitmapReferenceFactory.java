/*
 * Creates each bitmap reference as a WeakReference, so the bitmap can be reclaimed by the garbage
 * collector once no strong reference remains, after which get() returns null.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * ClassName: WeakBitmapReferenceFactory
 * Description: 弱引用（WeakReference）实现的BitmapReferenceFactory
 */
public class WeakBitmapReferenceFactory extends BaseBitmapCache {
    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }
}
