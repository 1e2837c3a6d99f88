/*
 * Immutable description of one image load in the Universal Image Loader pipeline: the source URI,
 * cache and loading keys, target size, scale types, downloader and decoding options. The
 * constructor takes the scale type, extra data, sync flag and decoding options from an
 * ImageDisplayOptions. It copies the decoding options into a BitmapFactory.Options of its own, so
 * changing this request's copy leaves the options object it came from untouched. After
 * construction the getters only expose the captured values.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoadRequest {


    private final String uri;
    private final String memoryCacheKey;
    private final String loadingKey;
    /**
     * Holds the targetSize constructor argument, which getImageAware returns unchanged.
     */
    private final ImageSize imageAware;
    private final ImageScaleType scaleType;
    private final ViewScaleType viewScaleType;
    private final BitmapFactory.Options decodingOptions;
    private final ImageDownloader downloader;
    private final Object extraData;
    private final boolean syncLoading;

    /**
     * options must be non-null because its getters are called unconditionally. The other arguments
     * are stored exactly as given.
     */
    public ImageLoadRequest(String uri, String memoryCacheKey, String loadingKey, ImageSize targetSize, ViewScaleType viewScaleType, ImageDownloader downloader, ImageDisplayOptions options) {
        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.loadingKey = loadingKey;
        this.imageAware = targetSize;
        this.scaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraData = options.getExtraData();
        this.syncLoading = options.isSyncLoading();
        // A fresh Options object is filled field by field instead of sharing the caller's
        // instance, so a per-request value such as inSampleSize can change without affecting other
        // requests.
        this.decodingOptions = new BitmapFactory.Options();
        this.copyBaseOptions(options.getDecodingOptions(), this.decodingOptions);
    }


    /**
     * First copies the fields present on every API level, then copies the API 10 and API 11 fields
     * only when the running SDK is at least that level. Fields missing on older platforms are
     * therefore never touched.
     */
    private void copyBaseOptions(BitmapFactory.Options source, BitmapFactory.Options target) {
        target.inDensity = source.inDensity;
        target.inDither = source.inDither;
        target.inInputShareable = source.inInputShareable;
        target.inJustDecodeBounds = source.inJustDecodeBounds;
        target.inPreferredConfig = source.inPreferredConfig;
        target.inPurgeable = source.inPurgeable;
        target.inSampleSize = source.inSampleSize;
        target.inScaled = source.inScaled;
        target.inScreenDensity = source.inScreenDensity;
        target.inTargetDensity = source.inTargetDensity;
        // inTempStorage is an array reference, so both Options objects share the same buffer.
        target.inTempStorage = source.inTempStorage;
        if (Build.VERSION.SDK_INT >= 10) {
            this.copyOptionsApi10(source, target);
        }

        if (Build.VERSION.SDK_INT >= 11) {
            this.copyOptionsApi11(source, target);
        }

    }

    @TargetApi(10)
    private void copyOptionsApi10(BitmapFactory.Options source, BitmapFactory.Options target) {
        target.inPreferQualityOverSpeed = source.inPreferQualityOverSpeed;
    }

    @TargetApi(11)
    private void copyOptionsApi11(BitmapFactory.Options source, BitmapFactory.Options target) {
        // inBitmap is assigned by reference, so both Options point at the same reusable bitmap.
        target.inBitmap = source.inBitmap;
        target.inMutable = source.inMutable;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public Object getExtraData() {
        return extraData;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public String getUri() {
        return uri;
    }

    public ImageScaleType getImageScaleType() {
        return scaleType;
    }

    public String getLoadingKey() {
        return loadingKey;
    }

    public ImageSize getImageAware() {
        return imageAware;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public boolean isSyncLoading() {
        return syncLoading;
    }


}
