/*
 * An ImageAware with no view behind it: it reports a fixed size and scale type to whatever reads
 * it, and accepts but discards any image handed to it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * ClassName: ImageSizeAware
 * Description: 不绑定 View 的 ImageAware，只提供图片尺寸和缩放类型
 */
public class ImageSizeAware implements ImageAware {
    public final String cacheKey;
    public final ImageSize imageSize;
    public final ViewScaleType scaleType;

    public ImageSizeAware(ImageSize imageSize, ViewScaleType scaleType) {
        this(null, imageSize, scaleType);
    }

    public ImageSizeAware(String id, ImageSize imageSize, ViewScaleType scaleType) {
        // Both checks run before any field is assigned; only id may be null.
        if (imageSize == null) throw new IllegalArgumentException("imageSize must not be null");
        if (scaleType == null) throw new IllegalArgumentException("scaleType must not be null");

        this.cacheKey = id;
        this.imageSize = imageSize;
        this.scaleType = scaleType;
    }

    @Override
    public int getWidth() {
        return imageSize.getWidth();
    }

    @Override
    public int getHeight() {
        return imageSize.getHeight();
    }

    @Override
    public ViewScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public View getWrappedView() {
        // No view is wrapped, so callers always get null here.
        return null;
    }

    @Override
    public boolean isCollectable() {
        return false;
    }

    @Override
    public int getId() {
        // Without a key, null or empty, the identity hash is used, so two keyless instances get
        // different ids; instances built with the same key, for example "a", both return
        // "a".hashCode().
        return TextUtils.isEmpty(cacheKey) ? super.hashCode() : cacheKey.hashCode();
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        // Returns true without storing anything; the drawable, like the bitmap below, is dropped.
        return true;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        return true;
    }
}
