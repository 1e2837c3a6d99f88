/*
 * Loads the image at a URL into an ImageView through the shared ImageLoader singleton, using its
 * default display options.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaderImpl2 implements ImageLoader2 {

    @Override
    public void loadImage(Context context, String url, ImageView view, int defaultResource) {
        ImageLoader.getInstance().displayImage(url, view, ImageOptions.defaultOptions());
    }
}
