package com.lorvaria.base.view;

import android.view.View;

/**
 * 防连点的点击监听：两次点击间隔过短时忽略后一次
 */
public abstract class DelayClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500L;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onDelayClick(v);
    }

    public abstract void onDelayClick(View v);
}
