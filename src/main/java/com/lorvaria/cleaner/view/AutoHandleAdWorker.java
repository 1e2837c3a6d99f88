/*
 * Wraps the ad SDK's worker so that loading can be skipped depending on the current app state, and
 * so that the worker holds a forwarding listener in place of the caller's listener. Each
 * constructor builds a SceneAdRequest from the unit id and then passes its listener, or null,
 * through setAdListener. That method wraps the listener in a ProxyAdListener, keeps the wrapper in
 * proxyListener and hands it to the base class.
 */
package com.lorvaria.cleaner.view;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.lorvaria.base.CommonApp;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AdUtils;

/**
 * 自处理广告加载类
 */
public class AutoHandleAdWorker extends AdWorker {

    /**
     * Replaced on every setAdListener call, so it always refers to the wrapper the base class
     * currently holds.
     */
    public ProxyAdListener proxyListener;

    public AutoHandleAdWorker(Activity activity, String adUnitId) {
        super(activity, new SceneAdRequest(adUnitId));
        // Even with no caller listener the base class receives a wrapper around null, whose
        // callbacks do nothing.
        setAdListener(null);
    }

    public AutoHandleAdWorker(Activity activity, String adUnitId, AdWorkerParams adWorkerParams) {
        super(activity, new SceneAdRequest(adUnitId), adWorkerParams);
        setAdListener(null);
    }

    public AutoHandleAdWorker(Activity activity, String adUnitId, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, new SceneAdRequest(adUnitId), adWorkerParams, adListener);
        // The base constructor first gets the raw listener; this call then replaces it with the
        // wrapping proxy.
        setAdListener(adListener);
    }

    @Override
    public void load() {
        // The skip check runs on every load call against the current app state; when it matches,
        // super.load is never reached, so nothing is requested.
        if (AdUtils.shouldSkipAdLoad(CommonApp.getInstance().getAppState())) {
            // 满足条件时跳过加载
            return;
        }
        super.load();
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        // Stores the wrapper and passes it to the base class in one step; a null argument gives a
        // wrapper that drops every callback.
        super.setAdListener(this.proxyListener = new ProxyAdListener(adListener));
    }

    @Override
    public void show(Activity activity2) {
        super.show(activity2);
    }

    public static class ProxyAdListener implements IAdListener {
        /**
         * May be null; each callback below checks it before forwarding, so a null listener is
         * tolerated.
         */
        private final IAdListener iAdListener;

        public ProxyAdListener(IAdListener iAdListener) {
            this.iAdListener = iAdListener;
        }

        @Override
        public void onAdClicked() {
            if (this.iAdListener != null) {
                this.iAdListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (this.iAdListener != null) {
                this.iAdListener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(@Nullable String errorMsg) {
            if (this.iAdListener != null) {
                this.iAdListener.onAdFailed(errorMsg);
            }
        }

        @Override
        public void onAdLoaded() {
            if (this.iAdListener != null) {
                this.iAdListener.onAdLoaded();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (this.iAdListener != null) {
                this.iAdListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed() {
            if (this.iAdListener != null) {
                this.iAdListener.onAdShowed();
            }
        }

        @Override
        public void onRewardFinish() {
            if (this.iAdListener != null) {
                this.iAdListener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (this.iAdListener != null) {
                this.iAdListener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (this.iAdListener != null) {
                this.iAdListener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (this.iAdListener != null) {
                this.iAdListener.onVideoFinish();
            }
        }
    }
}
