// Stand-in for the maker's ad SDK NativeAdStyle28: one of the SDK's native ad styles, drawn with a plain layout here.
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

public class NativeAdStyle28 extends BaseFeedRender {
    public NativeAdStyle28(Context context, ViewGroup adParent) {
        super(context, adParent);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.stubsmaker_native_ad;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.stubsmaker_ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.stubsmaker_ad_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.stubsmaker_ad_desc);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.stubsmaker_ad_button);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.stubsmaker_ad_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.stubsmaker_ad_banner_container);
    }

    @Override
    public ImageView getBannerIV() {
        return mAdContainer.findViewById(R.id.stubsmaker_ad_banner);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.stubsmaker_ad_close);
    }

    @Override
    public View getClickView() {
        return mAdContainer;
    }
}
