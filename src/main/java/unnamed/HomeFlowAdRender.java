/*
 * Feed-ad renderer for the home flow. The base render inflates include_home_flow and uses the
 * getters here to find the tag, title, description, close button and banner container. The button
 * and banner image getters return null, so those slots stay unbound. initBannerRender installs an
 * AdvancedBannerRender, turns off wrap height and fills a page views label with a random number. A
 * close tap first goes to the optional ClickCallback and is then reported to the analytics helper.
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

public class HomeFlowAdRender extends BaseFeedRender {

    /**
     * Stays null until setClickListener is called; until then a close tap is only tracked.
     */
    private ClickCallback clickListener;
    private final String viewCountSuffix = StringDecoder.decode("");

    public HomeFlowAdRender(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    private void showRandomPageViews() {
        TextView tvPageViews = mAdContainer.findViewById(R.id.tv_pageviews);
        Random random = new Random();
        // nextInt(2000000) gives 0 to 1999999, so the number shown is between 4000000 and 5999999
        // and is drawn again each time the banner render is set up.
        int views = random.nextInt(2000000) + 4000000;
        tvPageViews.setText(views + StringDecoder.decode(""));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.include_home_flow;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ivTag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tvTitle);
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The whole banner container serves as the click target.
        return getBannerContainer();
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tvContent);
    }

    @Override
    public View getCloseBtn() {
        View closeView = mAdContainer.findViewById(R.id.ivClose);
        // Each call sets the listener again, replacing any earlier one rather than adding another.
        closeView.setOnClickListener(this::onCloseClicked);
        return closeView;
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        if (clickListener != null) { clickListener.onClick(); }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initBannerRender() {
        // The base setup runs first, then the custom banner render is installed on the banner
        // container.
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        setWrapHeight(false);
        showRandomPageViews();
    }

    public void setClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickCallback {
        void onClick();
    }
}
