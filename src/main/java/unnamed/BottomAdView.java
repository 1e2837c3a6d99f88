/*
 * Feed ad renderer that uses layout_bottom_ad_view and gives the base renderer each view, found by
 * id in mAdContainer. It supplies no banner image and no close button, and the whole container is
 * the click target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

/**
 * 结果页底部的信息流广告样式
 */
public class BottomAdView extends BaseFeedRender {

    public BottomAdView(Context context, ViewGroup adParent) {
        super(context, adParent);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.layout_bottom_ad_view;
    }

    @Override
    public ImageView getAdTagIV() {
        // Each finder searches mAdContainer, the container held by the base class, by ids from
        // layout_bottom_ad_view.
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.ad_title_tv);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getBannerIV() {
        // This style supplies no banner image view.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.ad_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The whole container takes clicks, so a tap anywhere on the ad counts.
        return mAdContainer;
    }

    @Override
    public View getCloseBtn() {
        // This layout supplies no close button.
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_text_tv);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon_iv);
    }

    public interface ClickListener {
        void onClick();
    }
}
