/*
 * Loads images into ImageViews: loadUrl hands the url to ImageLoadManager, while loadWithOptions
 * copies an ImageRequest's error, placeholder, resize and crop settings into a DisplayOptions
 * builder. It also applies any requested size to the view's layout params and sets a drawable that
 * DrawableHelper resolves from the url.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageLoaderImpl implements IImageLoader {


    @Override
    public void loadUrl(ImageView view, String url, Context context) {
        ImageLoadManager.getInstance().displayImage(url, view);
    }



    @Override
    public void loadWithOptions(ImageView view, ImageRequest drawableRequest, Context context) {
        // A null view, request or context, or request data without a url, returns with the view
        // left as it was.
        if (view == null || drawableRequest == null || context == null) return;
        ImageRequest.RequestData requestData = drawableRequest.getRequest();
        if (requestData == null || requestData.url == null) return;


        DisplayOptions.Builder builder = new DisplayOptions.Builder();

        // 加载失败展示的图
        if (requestData.errorResId != null) {
            builder.setErrorResId(requestData.errorResId);
        } else if (requestData.errorDrawable != null) {
            builder.setErrorDrawable(requestData.errorDrawable);
        }

        // 占位图
        if (requestData.placeholderResId != null) {
            builder.setPlaceholderResId(requestData.placeholderResId);
        } else if (requestData.fallbackDrawable != null) {
            builder.setPlaceholderDrawable(requestData.fallbackDrawable);
        }

        // Resize and center crop are written only when disabled, so enabled requests keep whatever
        // the builder defaults to.
        if (!requestData.resizeEnabled) {
            builder.setResizeEnabled(false);
        }

        if (!requestData.centerCrop) {
            builder.setCenterCrop(false);
        }

        // 按指定尺寸设置 ImageView 的宽高
        if (requestData.size != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = requestData.size.width;
            layoutParams.height = requestData.size.height;
            // requestLayout makes the new width and height apply on the next layout pass.
            view.requestLayout();
        }

        builder.build();
        // 展示
        Drawable drawable = DrawableHelper.getDrawable(view.getContext(), requestData.url);
        view.setImageDrawable(drawable);
    }


}
