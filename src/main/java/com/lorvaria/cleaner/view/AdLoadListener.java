/*
 * Ad listener that makes ad_special_layout inside the given result view visible when an ad loads,
 * and sets it to GONE when loading fails.
 */
package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.view.View;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;

/**
 * 清理结果卡片的广告加载监听：有广告时显示广告区，没有时收起
 */
public class AdLoadListener extends SimpleAdListener {

    private final Activity activity;
    private final View resultView;

    public AdLoadListener(Activity activity, View resultView) {
        this.activity = activity;
        this.resultView = resultView;
    }

    @Override
    public void onAdLoaded() {
        // Skips showing the area once the activity is finishing. The failure path below has no
        // such check and collapses the area every time.
        if (!activity.isFinishing()) {
            resultView.findViewById(R.id.ad_special_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailed(String msg) {
        resultView.findViewById(R.id.ad_special_layout).setVisibility(View.GONE);
    }
}
