/*
 * Shows a native ad in an ImageView by loading the ad's first image URL through the shared
 * ImageLoader with options from ImageOptionsFactory; it does nothing when the view is null or the
 * URL list is null or empty.
 */
package unnamed;

import android.widget.ImageView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

import java.util.List;

public class ImageAdRenderer extends RatioAware {

    private ImageView imageView;

    public ImageAdRenderer(ImageView imageView){
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> adData) {
        if (this.imageView == null) {
            return;
        }
        List<String> imageUrlList = adData.getImageUrlList();
        if (null == imageUrlList || imageUrlList.isEmpty()) return;
        ImageLoader.getInstance().displayImage(imageUrlList.get(0), this.imageView, ImageOptionsFactory.create());
    }
}
