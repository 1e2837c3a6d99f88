package com.galbelix.notification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 通知进度布局（notification_notify_progressbar）里的圆形进度条
 */
public class CircleProgressbar extends View {

    public CircleProgressbar(Context context) {
        super(context);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
