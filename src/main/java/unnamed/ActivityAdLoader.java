/*
 * Base ad loader for sources that need an Activity. The constructor resolves the activity from the
 * context or falls back to the top activity, and that stored result controls both caching and the
 * pre-load check. Subclasses call checkActivityContext before loading. If it returns false, it has
 * already moved on to the next loader and recorded the failure. Show failures go through
 * notifyShowFailed, which uses the richer listener callback when the listener supports it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public abstract class ActivityAdLoader extends AdLoader {

    public Activity activity;
    public int failCode = -100;
    public String failMessage = "未知错误";

    public ActivityAdLoader(Context context,
                            AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionConfig,
                            IAdListener adListener,
                            AdWorkerParams adWorkerParams,
                            String sceneAdId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sceneAdId);

        // Fall back to the top activity when the context is not an activity
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }
    
    /**
     * Only listeners implementing IAdListener2 receive the code and message; plain listeners get
     * the no-argument callback, and a null listener gets nothing.
     */
    public void notifyShowFailed(int code, String message){
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                IAdListener2 adListener2 = (IAdListener2) adListener;
                adListener2.onAdShowFailed(new ErrorInfo(code,message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * Returns false when no activity was resolved. Before returning, it moves on with loadNext,
     * records the failure and, in debug mode only, shows a toast naming the ad position. Callers
     * should stop loading on false.
     */
    public boolean checkActivityContext() {
        if (this.activity == null) {
            LogUtils.logi(AD_LOG_TAG, "Bingomobi不支持使用非Activity类型的context！");
            loadNext();
            loadFailStat("Bingomobi不支持使用非Activity类型的context！");

            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " Bingomobi不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        return true;
    }
    
    /**
     * Caching is offered only when the constructor resolved an activity.
     */
    @Override
    public boolean isSupportCache() {
        return activity != null;
    }
    
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
