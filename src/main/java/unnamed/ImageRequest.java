/*
 * Describes an image to load: a Builder fills a mutable RequestData holder with one or more
 * sources (bytes, bitmap, file, uri, url or resource id), a target size, placeholder, error and
 * fallback images and two flags, and build() wraps that holder in an ImageRequest. Consumers read
 * the settings through getRequest(); nothing here decides which source wins when several are set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class ImageRequest {
    private RequestData request;

    public ImageRequest(RequestData request) {
        this.request = request;
    }

    public RequestData getRequest() {
        return request;
    }

    /**
     * All fields are public and mutable; unset object fields stay null, so null means not given,
     * including for each Integer resource id.
     */
    public static class RequestData {
        public boolean animated;
        public boolean centerCrop;
        public boolean resizeEnabled;
        public byte[] bytes;
        public Bitmap bitmap;
        public File file;
        public Uri uri;
        public String url;
        public Integer placeholderResId;
        public Integer errorResId;
        public Integer resourceId;
        public Dimensions size;
        public Drawable placeholder;
        public Drawable errorDrawable;
        public Drawable fallbackDrawable;
    }

    public static class Dimensions {
        public int width, height;
    }

    public static class Builder {
        private RequestData request;

        /**
         * Resizing and center-crop start enabled; animated stays false and every other field stays
         * null until a setter runs.
         */
        public Builder() {
            request = new RequestData();
            request.resizeEnabled = true;
            request.centerCrop = true;
        }

        public Builder setBytes(byte[] bytes) {
            request.bytes = bytes;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            request.bitmap = bitmap;
            return this;
        }

        public Builder setFile(File file) {
            request.file = file;
            return this;
        }

        public Builder setUri(Uri uri) {
            request.uri = uri;
            return this;
        }

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder setResourceId(Integer resId) {
            request.resourceId = resId;
            return this;
        }

        /**
         * Each call makes a new Dimensions, so a size object taken from an earlier request is not
         * changed; width and height are stored as given, without checks.
         */
        public Builder setSize(int width, int height) {
            Dimensions dim = new Dimensions();
            dim.width = width;
            dim.height = height;
            request.size = dim;
            return this;
        }

        public Builder setErrorResId(Integer resId) {
            request.errorResId = resId;
            return this;
        }

        public Builder setResizeEnabled(boolean enabled) {
            request.resizeEnabled = enabled;
            return this;
        }

        public Builder setErrorDrawable(Drawable drawable) {
            request.errorDrawable = drawable;
            return this;
        }

        public Builder setPlaceholderResId(Integer resId) {
            request.placeholderResId = resId;
            return this;
        }

        public Builder setPlaceholder(Drawable drawable) {
            request.placeholder = drawable;
            return this;
        }

        public Builder setFallbackDrawable(Drawable drawable) {
            request.fallbackDrawable = drawable;
            return this;
        }

        public Builder setCenterCrop(boolean enabled) {
            request.centerCrop = enabled;
            return this;
        }

        /**
         * The request shares this builder's RequestData rather than a copy, so setters called
         * after build() also change the built request, and calling build() twice gives two
         * requests over the same data.
         */
        public ImageRequest build() {
            return new ImageRequest(request);
        }
    }
}
