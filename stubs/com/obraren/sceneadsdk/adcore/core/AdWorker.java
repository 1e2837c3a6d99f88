// Stand-in for the maker's ad SDK AdWorker: no ad network is reached, so load() answers "no ad" through the listener.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdWorker {
    private static final String NO_AD = "no ad";

    private final Context context;
    private final SceneAdRequest sceneAdRequest;
    private final AdWorkerParams params;
    private IAdListener adListener;
    private boolean destroyed;
    private final StringBuilder debugMessage = new StringBuilder();

    public AdWorker(Context context, SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    public AdWorker(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    public AdWorker(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener adListener) {
        this.context = context;
        this.sceneAdRequest = sceneAdRequest;
        this.params = params;
        this.adListener = adListener;
    }

    /** Asks for an ad; with no ad service here the listener hears onAdFailed, as when nothing fills. */
    public void load() {
        LogUtils.logi(null, "ad position " + getPosition() + ": " + NO_AD);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailed(NO_AD);
            }
        });
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show(Activity activity) {
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public IAdListener getADListener() {
        return adListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getPosition() {
        return sceneAdRequest != null ? sceneAdRequest.getAdProductId() : null;
    }

    /** The loaded ad's info; none is ever loaded here. */
    public Object getAdInfo() {
        return null;
    }

    public void appendDebugMessage(String message) {
        debugMessage.append(message).append('\n');
    }

    public Double getLowestEcmp() {
        return null;
    }

    public boolean isNormalMode() {
        return true;
    }

    public boolean isCacheMode() {
        return false;
    }

    public boolean isFillHighEcpmMode() {
        return false;
    }

    public boolean isFillHighEcpmPoolMode() {
        return false;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return false;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return false;
    }
}
