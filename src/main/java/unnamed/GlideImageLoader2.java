/*
 * Loads images into ImageViews with Glide, building every request from the application context so
 * it follows the app's lifecycle rather than a screen's. displayImage picks one source from the
 * options, then applies size, cache, placeholder and error settings before loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideImageLoader2 implements ImageLoader {

    @Override
    public void loadUrl(ImageView iv, String url, Context context) {
        // An empty url or a null context does nothing; the view itself is not checked here.
        if (TextUtils.isEmpty(url) || context == null) return;
        Glide.with(context.getApplicationContext()).load(url).into(iv);
    }

    @Override
    public void displayImage(ImageView imageView, ImageOptions options, Context context) {
        if (imageView == null || options == null || context == null) {
            return;
        }
        ImageOptions.Source source = options.getSource();
        if (source == null) return;

        // Sources are tried in a fixed order: url, uri, file, non-empty bytes, bitmap, drawable,
        // resource id. The first one present wins and the rest are ignored.
        RequestBuilder<Drawable> loader;

        // 加载内容
        if (source.url != null) {
            loader = Glide.with(context.getApplicationContext()).load(source.url);
        } else if (source.uri != null) {
            loader = Glide.with(context.getApplicationContext()).load(source.uri);
        } else if (source.file != null) {
            loader = Glide.with(context.getApplicationContext()).load(source.file);
        } else if (source.bytes != null && source.bytes.length > 0) {
            loader = Glide.with(context.getApplicationContext()).load(source.bytes);
        } else if (source.bitmap != null) {
            loader = Glide.with(context.getApplicationContext()).load(source.bitmap);
        } else if (source.drawable != null) {
            loader = Glide.with(context.getApplicationContext()).load(source.drawable);
        } else if (source.resourceId != null) {
            loader = Glide.with(context.getApplicationContext()).load(source.resourceId);
        } else {
            // With no usable source nothing is loaded and the view is left as it is.
            return;
        }

        // 调整大小
        ImageOptions.Size size = source.size;
        if (size != null) {
            // override sets the decode target size in pixels.
            loader.override(size.width, size.height);
        }

        // 是否使用内存缓存
        if (!source.useMemoryCache) loader.skipMemoryCache(true);
        // 是否使用磁盘缓存
        if (!source.useDiskCache) loader.diskCacheStrategy(DiskCacheStrategy.NONE);
        // 占位图
        if (source.placeholderResId != null) {
            // A resource id takes precedence over a drawable for the placeholder, and the error
            // image follows the same rule.
            loader.placeholder(source.placeholderResId);
        } else if (source.placeholderDrawable != null) {
            loader.placeholder(source.placeholderDrawable);
        }
        // 错误图
        if (source.errorResId != null) {
            loader.error(source.errorResId);
        } else if (source.errorDrawable != null) {
            loader.error(source.errorDrawable);
        }

        if (loader != null) {
            loader.into(imageView);
        }
    }
}
