/*
 * Shows one transient tip overlay: text plus an icon, either from a drawable resource or from a
 * URL loaded with Glide, in a window added through the top activity's WindowManager.
 * showTextWithIcon and showImageWithText both go through showTip. showTip first calls dismiss to
 * remove any earlier tip, then inflates a fresh layout that is held only through a weak reference.
 * Both showTip and dismiss look up the activity on top at call time, and the added window takes no
 * touches or focus.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.obraren.tool.base.R;

import java.lang.ref.WeakReference;

/**
 * 添加悬浮窗提示管理器
 *
 */
public class TipWindowManager {
    /**
     * 单例
     */
    private static volatile TipWindowManager instance;

    /**
     * 弹出窗弱引用
     */
    private WeakReference<View> tipViewRef;

    /**
     * 弹出窗y轴偏移量
     */
    private static final int yOffset = SizeUtils.dp2px(100);

    /**
     * 私有
     */
    private TipWindowManager() {
    }

    /**
     * 显示tip
     *
     * @param isImage      是否图片tip
     * @param message      内容文字
     * @param icon         上下文icon
     * @param iconImageUrl icon
     */
    private void showTip(boolean isImage, CharSequence message, String iconImageUrl, @DrawableRes int icon) {
        //没有文案不显示
        if (TextUtils.isEmpty(message)) {
            // An empty or null message returns before dismiss, so any tip already shown stays on
            // screen.
            return;
        }

        //icon为图片url且url为空不显示
        if (isImage && TextUtils.isEmpty(iconImageUrl)) {
            // An image tip with an empty URL likewise shows nothing and leaves the current tip in
            // place.
            return;
        }

        //显示前先移除旧的提示
        dismiss();

        //上下文
        Activity topActivity = ActivityUtils.getTopActivity();

        //构造弱引用对象
        tipViewRef = new WeakReference<>(LayoutInflater.from(topActivity).inflate(R.layout.huyi_window_video_tip, null));

        //设置消息文字
        TextView tvMessage = tipViewRef.get().findViewById(R.id.tv_message);
        tvMessage.setText(message);

        //icon为图片
        ImageView ivIcon = tipViewRef.get().findViewById(R.id.iv_icon);
        // Image tips load the URL into the icon view. Text tips passing -1 keep whatever icon the
        // layout itself defines.
        if (isImage) {
            Glide.with(topActivity).load(iconImageUrl).into(ivIcon);
        } else {
            if (icon != -1) {
                ivIcon.setImageResource(icon);
            }
        }

        //设置布局参数
        tipViewRef.get().setLayoutParams(createLayoutParams());

        //添加弹出窗
        try {
            // Adding is skipped when no activity is on top. Exceptions from addView are caught and
            // printed, leaving tipViewRef on a view with no parent, which dismiss then skips.
            WindowManager windowManager = getWindowManager();
            if (windowManager != null) {
                windowManager.addView(tipViewRef.get(), createLayoutParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取窗口管理器
     *
     * @return WindowManager
     */
    private WindowManager getWindowManager() {
        // Returns null when no activity is on top; both callers check for that before using the
        // result.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return null;
        }

        return (WindowManager) topActivity.getSystemService(StringDecoder.decode(""));
    }

    /**
     * 获取实例
     *
     * @return TipWindowManager
     */
    public static TipWindowManager getInstance() {
        // Double-checked locking on the volatile field, so only one instance is ever created.
        if (instance == null) {
            synchronized (TipWindowManager.class) {
                if (instance == null) {
                    instance = new TipWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建布局参数
     *
     * @return WindowManager.LayoutParams
     */
    private WindowManager.LayoutParams createLayoutParams() {
        // Builds a new params object on every call. The window is wrap-content, anchored
        // top-start, moved down by yOffset (100dp converted to pixels once at class load) and has
        // no window animation. NOT_TOUCHABLE and NOT_FOCUSABLE let touches and input reach the
        // activity beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //格式
        params.format = PixelFormat.TRANSPARENT;
        //布局大小
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //y轴偏移
        params.y = yOffset;
        params.gravity = Gravity.START | Gravity.TOP;
        //样式
        params.windowAnimations = 0;
        //flag,启动设置,是否可触摸,是否可点击
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        //此类型无需权限
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        return params;
    }

    /**
     * 显示文字提示
     *
     * @param message 文字
     * @param icon    图标
     */
    public void showTextWithIcon(CharSequence message, @DrawableRes int icon) {
        // An empty URL together with isImage false means only the drawable branch is used.
        showTip(false, message, "", icon);
    }

    /**
     * 显示图片提示
     *
     * @param message      文字
     * @param iconImageUrl 图片链接
     */
    public void showImageWithText(CharSequence message, String iconImageUrl) {
        // Passes -1 as the drawable, which the image branch never reads.
        showTip(true, message, iconImageUrl, -1);
    }

    /**
     * 取消显示
     */
    public void dismiss() {
        // Nothing has been shown yet, so there is nothing to remove.
        if (tipViewRef == null) {
            return;
        }

        WindowManager windowManager = getWindowManager();

        // Removes the view only if it is still referenced, still attached and a window manager is
        // available. Removal failures are printed, not thrown.
        if (tipViewRef.get() != null && tipViewRef.get().getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(tipViewRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Clears the reference so the view is no longer tracked after this call.
        tipViewRef.clear();

        ThreadUtils2.removeMainCallbacks(this::dismiss);
    }
}
