// Stand-in for the maker's ad SDK BaseFeedRender: inflates the subclass's ad layout and fills it from a native ad.
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public abstract class BaseFeedRender implements INativeAdRender {
    protected final Context mContext;
    protected final ViewGroup mAdContainer;
    private AdvancedBannerRender bannerRender;
    private boolean wrapHeight = true;
    private boolean displayMarquee;
    private boolean enableDownloadGuide;

    public BaseFeedRender(Context context, ViewGroup adParent) {
        this.mContext = context;
        this.mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), adParent, false);
        initBannerRender();
    }

    public void initBannerRender() {
    }

    public void setBannerRender(AdvancedBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return (T) mAdContainer;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /** Layouts without an app icon keep the default. */
    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        this.enableDownloadGuide = enableDownloadGuide;
    }

    /** Fills the texts of the layout from the ad and lets the ad take clicks on the click view. */
    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.render = this;
        mAdContainer.setTag(nativeAd.getRenderTagKey(), this);
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        if (getAdTitleTV() != null && displayMarquee) {
            getAdTitleTV().setSelected(true);
        }
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        View clickView = getClickView();
        if (clickView != null) {
            nativeAd.registerView(mAdContainer, clickView);
        }
    }

    private static void setText(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
