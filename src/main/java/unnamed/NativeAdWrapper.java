/*
 * Adapts a NativeAdData object to the SDK's NativeAd contract. Getters read fields of the wrapped
 * object, and clicks and shows from its interaction listener become notifyAdClick and
 * notifyAdShow. Every listener passed to setAdListener is combined with a fixed extra listener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends NativeAd<NativeAdData> {

    /**
     * Fixed at construction and added next to every listener passed to setAdListener.
     */
    private final IAdListener extraListener;

    public NativeAdWrapper(@NonNull NativeAdData nativeAdObj, @Nullable IAdListener iAdListener, IAdListener extraListener) {
        super(nativeAdObj, iAdListener);
        this.extraListener = extraListener;
    }

    @Override
    public void doRegister(@Nullable ViewGroup adContainer, @NonNull View clickableView) {
        // Only clickableView is registered with the wrapped ad; adContainer is not used.
        mNativeAdObj.registerViewForInteraction(clickableView, new NativeAdData.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                NativeAdWrapper.this.notifyAdClick();
            }

            @Override
            public void onShow() {
                NativeAdWrapper.this.notifyAdShow();
            }
        });
    }

    @Override
    public void unRegisterView() {
        // 不需要实现
    }

    /**
     * Always reports tag 0.
     */
    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    /**
     * The description comes from the ad's subtitle; the wrapped description field is returned by
     * getAdTagUrl instead.
     */
    @Override
    public String getDescription() {
        return mNativeAdObj.getSubTitle();
    }

    @Override
    public String getBtnText() {
        String advertiser = mNativeAdObj.getAdvertiser();
        // TextUtils.isEmpty treats both null and "" as empty, so either case returns the fixed
        // fallback text.
        return TextUtils.isEmpty(advertiser) ? StringDecoder.decode("") : advertiser;
    }

    @Override
    public List<String> getImageUrlList() {
        // A new one-element list holding the banner URL, even when that URL is null.
        List<String> list = new ArrayList<>();
        list.add(mNativeAdObj.getBannerUrl());
        return list;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getSource() {
        // Source is taken from the call-to-action text.
        return mNativeAdObj.getCallToAction();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    /**
     * 设置广告监听器，回调同时转发给额外的监听器
     *
     * @param adListener 广告监听器
     */
    @Override
    public void setAdListener(IAdListener adListener) {
        // The caller's listener is placed before extraListener, and both are wrapped in one
        // SimpleAdListenerProxy that the superclass stores.
        List<IAdListener> list = new ArrayList<>();
        list.add(adListener);
        list.add(extraListener);
        super.setAdListener(new SimpleAdListenerProxy(list));
    }
}
