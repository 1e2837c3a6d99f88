/*
 * Receives results for one kind of ad: loaded data or a failure message, plus notifications when
 * it is closed or clicked.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HudongAdCallback {

    /**
     * 互动广告数据获取成功
     *
     * @param hdAdData 互动广告数据
     */
    void onDataLoaded(HdAdData hdAdData);

    /**
     * 互动广告数据获取失败
     */
    void onFail(String msg);

    void onClose();

    void onAdClick();
}
