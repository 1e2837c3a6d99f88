/*
 * Dialog base that asks for a window without a title and keeps the Activity when it is built from
 * one. initDialog stops touches outside from cancelling and makes the window transparent and full
 * width with wrapped height; onCreate then calls setupWindow so subclasses can add their own
 * settings.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗基类：无标题、透明背景、宽度铺满
 */
public class BaseDialog extends Dialog {

    protected Activity activity;

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature must run before content is set, which is why it is called in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (context instanceof Activity) {
            // activity stays null when the dialog is built from a context that is not an Activity.
            activity = (Activity) context;
        }
    }

    protected void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void initDialog() {
        setCanceledOnTouchOutside(false);
        initWindow();
    }

    /**
     * 子类在此设置窗口属性与按键监听，弹窗创建时调用
     */
    protected void setupWindow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }
}
