package com.lorvaria.cleaner.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 激励视频广告：预加载，加载后由调用方展示
 */
public class VideoAdWorker {

    private final Activity activity;
    private final String position;
    private IAdListener adListener;
    private AdWorker adWorker;

    public VideoAdWorker(Activity activity, String position) {
        this.activity = activity;
        this.position = position;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
        if (adWorker != null) {
            adWorker.setAdListener(adListener);
        }
    }

    public void preload() {
        if (adWorker == null) {
            adWorker = new AdWorker(activity, new SceneAdRequest(position), null, adListener);
        }
        adWorker.load();
    }

    public void show(Activity activity) {
        if (adWorker != null) {
            adWorker.show(activity);
        }
    }

    public void destroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
