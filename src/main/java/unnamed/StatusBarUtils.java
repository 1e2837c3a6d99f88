/*
 * Static helpers that color the status bar or make it transparent according to API level, toggle
 * light status bar icons, and offset views by the status bar height. The height is measured once,
 * from the window's visible frame or from a system dimension resource, and cached in a static
 * field shared by all helpers. On API 21 and up the window draws behind the status bar. On 19 and
 * 20 the translucent flag and StatusBarTintHelper are used; below 19 most helpers do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 状态栏自适应UI工具类
 *
 */
public class StatusBarUtils {

    /**
     * Cached height in pixels; zero or less means not yet measured, so the next getStatusBarHeight
     * call measures it.
     */
    private static int statusBarHeight = 0;

    /**
     * 设置状态栏色调
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void setStatusBarTint(@NonNull Activity activity, boolean isDark, int bgColor, int minColor) {

        Window window = activity.getWindow();

        // Clearing translucency and adding the layout-stable and fullscreen flags lets content
        // draw under a status bar whose color the window paints itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // bgColor is used on API 23 and up, where icons can be switched dark; on 21 and 22
            // icons stay light, so minColor is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(bgColor);

                // isDark only sets the light-status-bar flag and never clears it;
                // clearLightStatusBar undoes it.
                if (isDark) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(minColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 显示状态栏位置虚影
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Failures of the tint helper are ignored, which leaves only the translucent flag in
            // effect.
            try {
                StatusBarTintHelper statusBarUtils = new StatusBarTintHelper(activity);
                statusBarUtils.setStatusBarTintEnabled(true);
                statusBarUtils.setTintColor(minColor);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 设置整个视图的布局位置下压状态栏高度，但是不设置状态栏颜色
     */
    public static void setContentTopMargin(Activity activity) {
        // The content container is a FrameLayout, so its first child's params are cast to
        // FrameLayout.LayoutParams. The margin is set rather than added, so repeated calls keep it
        // at one status bar height.
        int statusBarHeight = getStatusBarHeight(activity);

        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View firstChildView = ((ViewGroup) contentView).getChildAt(0);
            if (firstChildView != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) firstChildView.getLayoutParams();
                layoutParams.topMargin = statusBarHeight;
                firstChildView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 将View的高度设置为状态栏高度
     */
    public static void fitViewHeight(Activity activity, View target) {
        // Same as the offset variant with an offset of zero, so the view becomes exactly as tall
        // as the status bar.
        fitViewHeightWithOffset(activity, target, 0);
    }

    /**
     * 将View的高度设置为offset+状态栏高度
     *
     * @param offset 在状态栏高度之外附加的高度
     */
    public static void fitViewHeightWithOffset(Activity activity, View target, int offset) {
        // If the view has no layout params yet, the NullPointerException is caught and printed,
        // and the height stays unchanged.
        try {

            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // E.g. an offset of 20 with a 63 px status bar gives a height of 83.
            params.height = offset + statusBarHeight;
            target.setLayoutParams(params);
            target.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // Clears only the light-icon bit and keeps every other visibility flag.
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // Sets the light-icon bit, which makes the status bar icons dark; other flags are
            // kept.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

    /**
     * 去掉 {@link #setContentTopMargin} 方法给根布局设置的{@link ViewGroup.MarginLayoutParams#topMargin}
     */
    public static void removeContentTopMargin(Activity context) {
        // The margin is reduced only when it is at least the status bar height, so it never goes
        // negative. E.g. 63 with a height of 63 becomes 0, while 40 is left as it is. Any extra
        // margin beyond that height remains.
        int statusBarHeight = getStatusBarHeight(context);

        View contentView = context.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View firstChildView = ((ViewGroup) contentView).getChildAt(0);
            if (firstChildView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) firstChildView.getLayoutParams();
                if (null != lp && lp.topMargin >= statusBarHeight) {
                    lp.topMargin -= statusBarHeight;
                    firstChildView.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * 获取状态栏高度尺寸
     */
    public static int getStatusBarHeight(Activity activity) {
        // Measures only while the cache holds zero or less; after the first success, every
        // activity gets the same cached value.
        if(statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    public static void initStatusBarHeight(Activity activity) {
        if(statusBarHeight <= 0){

            Rect localRect = new Rect();
            // The top of the window's visible display frame is taken as the status bar height.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
            statusBarHeight = localRect.top;
            // If that top is zero or less, the height is read from a dimension resource looked up
            // by name; an unfound identifier makes getDimensionPixelSize throw.
            if (0 >= statusBarHeight) {
                Resources resources = activity.getResources();
                statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier(StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode("")));
            }
        }
    }

    /**
     * 修改窗口的状态栏的颜色
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void setWindowStatusBarColor(Window window, int bgColor, int minColor) {
        // Same flags and colors as setStatusBarTint, without the light-icon option; below API 21
        // nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(bgColor);
            } else {
                window.setStatusBarColor(minColor);
            }
        }
    }

    /**
     * 设置状态栏颜色，兼容低版本
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void setStatusBarColorCompat(@NonNull Activity activity, int color) {
        // On API 21 and up only setStatusBarColor is called and the window flags are left
        // untouched; on 19 and 20 the tint helper paints the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(color);
            } else {
                try {
                    StatusBarTintHelper statusBarUtils =
                            new StatusBarTintHelper(activity);
                    statusBarUtils.setStatusBarTintEnabled(true);
                    statusBarUtils.setStatusBarTintColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 透明状态栏
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void makeStatusBarTransparent(@NonNull Activity activity) {
        // On API 21 and up the window draws behind a transparent status bar; on 19 and 20 the tint
        // view is only disabled, and no translucent flag is added here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try{
                    StatusBarTintHelper statusBarUtils = new StatusBarTintHelper(activity);
                    statusBarUtils.setStatusBarTintEnabled(false);

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 调整View顶部的padding值
     */
    public static void setViewPaddingTop(Activity activity, View view) {
        try {

            // 设置顶部的padding
            int statusBarHeight = getStatusBarHeight(activity);

            // The top padding is replaced by the height rather than added to it; the other three
            // sides are kept.
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整View顶部的margin值
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewMarginTop(Activity activity, View view) {

        try {
            // 修改topMargin值
            int statusBarHeight = getStatusBarHeight(activity);

            // The cast to T is unchecked; a non-margin params object fails here with
            // ClassCastException, which is caught and printed.
            T lp = (T) view.getLayoutParams();
            lp.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
