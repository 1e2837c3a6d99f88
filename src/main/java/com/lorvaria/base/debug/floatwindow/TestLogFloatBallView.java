package com.lorvaria.base.debug.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 调试用的日志悬浮窗，点击关闭
 */
public class TestLogFloatBallView extends TextView {

    private WindowManager windowManager;
    private Runnable onCloseListener;
    private boolean showing;

    public TestLogFloatBallView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setOnClickListener(v -> {
            if (onCloseListener != null) {
                onCloseListener.run();
            }
        });
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void setOnCloseListener(Runnable onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (windowManager == null || showing) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = getLayoutParams() != null ? getLayoutParams().width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = getLayoutParams() != null ? getLayoutParams().height : WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(this, params);
        showing = true;
    }

    public void dismiss() {
        if (windowManager != null && showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }
}
