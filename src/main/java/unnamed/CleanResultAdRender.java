/*
 * Feed ad render for a result screen. It supplies its own container layout and finds the title,
 * description, icon, banner container and close button by id, while the button text and banner
 * image return null. initBannerRender installs an advanced banner render inside the banner
 * container and fills a page-view label with a random number. A close tap goes to an optional
 * listener and is then reported to the analytics helper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

import java.util.Random;

public class CleanResultAdRender extends BaseFeedRender {


    private BottomAdView.ClickListener mClickListener;

    public CleanResultAdRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }


    private void setRandomPageViews() {
        Random random = new Random();
        // nextInt(2000000) yields 0 to 1,999,999, so the shown count lies between 4,000,000 and
        // 5,999,999. A new value is drawn each time the banner render is set up.
        int randomCount = 4000000 + random.nextInt(2000000);
        TextView pageviews = mAdContainer.findViewById(R.id.tv_pageviews);
        pageviews.setText(randomCount + StringDecoder.decode("1Y6L0IK83JW4"));
    }

    @Override
    public void initBannerRender() {
        super.initBannerRender();
        // The banner render is placed in advanced_view_container, so the layout must provide that
        // id.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        setWrapHeight(false);

        setRandomPageViews();
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.layout_ad_clean_result_style;
    }

    public static interface ClickCallback {
        public void onClick();
    }

    @Override
    public View getCloseBtn() {
        View close = mAdContainer.findViewById(R.id.ivClose);
        // Setting the listener here replaces any earlier one on the same view, so repeated calls
        // do not stack handlers.
        close.setOnClickListener(v -> onCloseClick(v));
        return close;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {

        // Without a listener, a tap only records the click for analytics.
        if (mClickListener != null) {
            mClickListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_icon_iv);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.ad_title_tv);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_text_tv);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        // The whole banner container is the clickable area. It is declared non-null, so the layout
        // must contain it.
        return getBannerContainer();
    }


    /**
     * The field is read at tap time, so this can be set before or after the view is shown.
     */
    public void setClickListener(BottomAdView.ClickListener listener) {
        this.mClickListener = listener;
    }
}
