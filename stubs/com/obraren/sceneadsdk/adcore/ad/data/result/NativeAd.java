// Stand-in for the maker's ad SDK NativeAd: a loaded native ad wrapping one network's ad object T.
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

import java.util.List;

public abstract class NativeAd<T> {
    public T mNativeAdObj;
    /** The render this ad was last drawn with. */
    public INativeAdRender render;
    protected List<String> mImageUrlList;
    private IAdListener adListener;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public void registerView(ViewGroup adContainer, View clickView) {
        doRegister(adContainer, clickView);
    }

    public void registerView(ViewGroup adContainer, List<View> clickViews) {
        doRegister(adContainer, clickViews);
    }

    public abstract void doRegister(ViewGroup adContainer, View clickView);

    /** Registers each click view; networks that take the whole list at once override this. */
    public void doRegister(ViewGroup adContainer, List<View> clickViews) {
        for (View clickView : clickViews) {
            doRegister(adContainer, clickView);
        }
    }

    public abstract void unRegisterView();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getBtnText();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract int getAdTag();

    public abstract boolean isIsApp();

    public abstract View getAdvancedView();

    /** The view-tag key under which an ad container keeps its render. */
    public int getRenderTagKey() {
        return R.id.stubsmaker_native_render_tag;
    }

    /** The layer holding the ad tag in this ad's render, if the render has one. */
    public ViewGroup getAdTagVG(ViewGroup adContainer) {
        if (render == null || render.getAdTagIV() == null) {
            return null;
        }
        return render.getAdTagIV().getParent() instanceof ViewGroup ? (ViewGroup) render.getAdTagIV().getParent() : null;
    }

    public String getAdTagUrl() {
        return null;
    }

    public void notifyAdClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public void notifyAdShow() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
