/*
 * Static helpers that read image-load keys and draw views into bitmaps. A key that starts with
 * IconBitmapLoader.ICON_PREFIX carries a package name after the prefix; other keys are parsed as
 * URIs, and the host gives the name. viewToBitmap measures and lays out a view from its own layout
 * params before drawing it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片加载 key 的解析：应用图标 key 为 前缀+包名，系统图标 key 为 scheme://名称
 */
public class BitmapUtils {

    public static boolean hasPrefix(String key) {
        return key != null && key.startsWith(IconBitmapLoader.ICON_PREFIX);
    }

    public static String stripPrefix(String key) {
        if (!hasPrefix(key)) {
            return null;
        }
        // Returns null for keys without the prefix, and an empty string for a key that is only the
        // prefix.
        return key.substring(IconBitmapLoader.ICON_PREFIX.length());
    }

    public static boolean hasScheme(String key) {
        // A key counts as having a scheme only when Uri.parse finds a non-empty one before the
        // colon.
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(Uri.parse(key).getScheme());
    }

    public static String getHost2(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return Uri.parse(key).getHost();
    }

    /**
     * 把（未挂到窗口上的）View 按其布局参数测量、布局后画成位图
     */
    public static Bitmap viewToBitmap(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only positive sizes count; MATCH_PARENT and WRAP_CONTENT are negative constants and fall
        // back to 0, which means unspecified.
        int width = lp != null && lp.width > 0 ? lp.width : 0;
        int height = lp != null && lp.height > 0 ? lp.height : 0;
        // UNSPECIFIED lets the view choose its own size on that axis; e.g. layout params of 200 by
        // WRAP_CONTENT measure exactly 200 wide with a free height.
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED,
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap rejects a zero size, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
