package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 渲染接口
 */
public interface NativeAdRenderer {

    /**
     * 渲染广告
     */
    void render(NativeAd<?> nativeAd);

    /**
     * 设置宽高比
     *
     * @param ratio 宽高比
     */
    void setRatio(float ratio);
}
