/*
 * Loads a tab icon URL into an ImageView with Glide, skipping a null view or an empty URL.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 底部 Tab 图标加载
 */
public class ImageLoader3 {

    public static void loadTabIcon(Context context, ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
