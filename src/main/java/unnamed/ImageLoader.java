package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * <pre>
 *     desc   : 图片加载UI
 * </pre>
 */
public class ImageLoader {

    /**
     * 加载图片，使用默认样式去加载
     *
     * @param context 上下文
     * @param url     图片地址
     * @param imgView 待显示图片的imageView
     */
    public static void loadImage(Context context, String url, ImageView imgView) {
        loadImageWithStyle(context, url, imgView, 0);
    }

    /**
     * 加载图片，使用指定样式去加载
     *
     * @param context 上下文
     * @param url     图片地址
     * @param imgView 待显示图片的imageView
     */
    public static void loadImageWithStyle(Context context, String url, ImageView imgView, int style) {
        MainStore.getInstance().loadImage(context, url, imgView, style);
    }
}
