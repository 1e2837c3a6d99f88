/*
 * Callback contract that a dialog consults for outside touches, back presses, key events, touch
 * interception and dismissal; each method returns a boolean decision to the caller.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface DialogEventListener {
        //空白区域是否自动消失
        public boolean onOutSideTouch();
        public boolean onBackPressed();
        //手机上面按键事件
        public boolean onDispatchKeyEvent(KeyEvent keyEvent);
        public boolean callDismissAtOnce();
        //内部点击事件是否拦截
        public boolean onInterceptTouchEvent(MotionEvent ev);
        //内部触摸事件
        public boolean onTouchEvent(MotionEvent event);
        //是否消失
        public boolean onBeforeDismiss();
    }
