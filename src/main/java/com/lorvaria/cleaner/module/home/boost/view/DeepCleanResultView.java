/*
 * A custom view for the deep-clean result screen. It inflates its own layout and shows the cleaned
 * size, the minutes since the last deep clean and a feed ad. The host passes the size string, sets
 * the back callback and calls loadDeepCleanResultFlowAd, which refreshes the time line before
 * loading the ad.
 */
package com.lorvaria.cleaner.module.home.boost.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.CleanTimeStore;
import unnamed.Observable2;
import unnamed.StringDecoder;
import unnamed.UnitResult;

/**
 * 深度清理完成页：清理大小、上次深度清理时间、返回与信息流广告
 */
public class DeepCleanResultView extends FrameLayout {

    private final TextView sizeView;
    private final TextView timeView;
    private final FrameLayout adContainer;
    /**
     * Optional callback for the back icon; a click does nothing while it is null.
     */
    private Observable2<UnitResult> clickBack;
    /**
     * Created on the first ad request and then reused, so later calls only reload it.
     */
    private AdWorker flowAdWorker;

    public DeepCleanResultView(Context context) {
        this(context, null);
    }

    public DeepCleanResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_deep_clean_result, this);
        sizeView = findViewById(R.id.tv_deep_clean_result_size);
        timeView = findViewById(R.id.tv_deep_clean_result_time);
        adContainer = findViewById(R.id.fl_deep_clean_result_ad);
        findViewById(R.id.iv_deep_clean_result_back).setOnClickListener(v -> {
            if (clickBack != null) {
                clickBack.invoke();
            }
        });
    }

    public void setResultSize(String size) {
        sizeView.setText(getContext().getString(R.string.deep_clean_result_size_format, size));
    }

    public void setClickBack(Observable2<UnitResult> clickBack) {
        this.clickBack = clickBack;
    }

    /**
     * 刷新上次深度清理的时间
     */
    public void refreshList() {
        // A stored time of 0 or less means no deep clean is recorded, and the line is hidden.
        // Example: a clean 150,000 ms ago gives 150,000 / 60,000 = 2 whole minutes.
        long last = CleanTimeStore.getInstance().getLastDeepCleanTime();
        if (last > 0) {
            long minutes = (System.currentTimeMillis() - last) / 60000L;
            timeView.setText(getContext().getString(R.string.deep_clean_result_time_format, minutes));
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    public void loadDeepCleanResultFlowAd(Activity activity) {
        refreshList();
        if (flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            // The worker and its listener keep the activity from the first call, and later calls
            // show the ad through that same activity.
            flowAdWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode("")), params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // The container is made visible only after an ad has loaded, so a failed load
                    // leaves it as the layout set it.
                    adContainer.setVisibility(View.VISIBLE);
                    flowAdWorker.show(activity);
                }
            });
        }
        // Runs on every call, including the first, so each call requests a fresh ad into the same
        // container.
        flowAdWorker.load();
    }
}
