/*
 * Adapts a Baidu NativeResponse to the SDK's NativeAd base class. Its getters expose the title,
 * description, icon, images, button text, brand and logo from the wrapped response. doRegister
 * ties the ad's views to Baidu's interaction listener, whose click and exposure callbacks forward
 * to notifyAdClick and notifyAdShow. getAdvancedView builds one XNativeView from the kept Context
 * on first use and returns that same view on later calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：百度原信息流广告
 */
public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Null until the first getAdvancedView call, then reused for every later call.
     */
    public XNativeView xNativeView;

    private final Context context;

    public BaiduNativeAd(Context context, NativeResponse o, IAdListener adListener) {
        super(o, adListener);
        this.context = context;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // 父类没有列表版本的doRegister时，才以单个clickView注册
        boolean containDoregister;
        try {
            // Looks up by reflection a method with the decoded name taking (ViewGroup, List).
            // getDeclaredMethod sees only methods NativeAd declares itself, not inherited ones.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""),ViewGroup.class,List.class);
            containDoregister=true;
        } catch (NoSuchMethodException e) {
            containDoregister=false;
            e.printStackTrace();
        }
        // The single view is wrapped in a one-element list and passed to the list overload only
        // when that lookup failed. When the lookup succeeds, this call registers nothing.
        if (!containDoregister){
            LogUtils.logw(null,StringDecoder.decode(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(container, clickViews);
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull final List<View> clickViews) {
        // Nothing is registered without a loaded response and at least one click view.
        if (mNativeAdObj == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }

        // If the first click view is neither a ViewGroup nor attached to a parent, container stays
        // null and is still passed on.
        if (container == null) {
            // 如果传入的container为空, 则以clickView的父布局作为容器
            View clickView = clickViews.get(0);
            if (clickView instanceof ViewGroup) {
                container = ((ViewGroup) clickView);
            } else if (clickView.getParent() != null) {
                container = (ViewGroup) clickView.getParent();
            }
        }
        //点击view （此处的view添加的是父布局）
        final View clickView = container;

        // The same list is given both as the clickable views and as the creative views.
        mNativeAdObj.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
                notifyAdClick();
            }

            @Override
            public void onADExposed() {
                LogUtils.logw(null, StringDecoder.decode(""));
                // On exposure the impression is recorded on the container before the SDK listener
                // is told the ad showed.
                mNativeAdObj.recordImpression(clickView);
                notifyAdShow();
            }

            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onADStatusChanged() {
                LogUtils.logw(null, StringDecoder.decode(""));
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The image list is built once and cached in mImageUrlList. A single image URL takes
        // priority, and the multi-picture URLs are used only when it is empty. If neither is
        // present, the list stays empty.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        // App ads get the download button text and all others get the detail text.
        int ad_desc = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SceneAdSdk.getApplication().getResources().getString(ad_desc);
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        LogUtils.logi(null, StringDecoder.decode("") + mNativeAdObj.getBaiduLogoUrl());
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public boolean isIsApp() {
        // Only an action type of exactly 2 counts as an app ad, and this choice also decides the
        // button text.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public View getAdvancedView() {
        //当前创建的时候只管创建广告
        if (xNativeView == null) {
            // The progress bar settings apply only when the view is first created. Later calls
            // skip them and return the cached view.
            xNativeView = new XNativeView(context);
            //设置是否显示进度条，默认显示
            xNativeView.setShowProgress(true);
            //设置进度条颜色
            xNativeView.setProgressBarColor(Color.GRAY);
            //设置进度条下载完成后的背景颜色
            xNativeView.setProgressBackgroundColor(Color.BLACK);
            //设置进度条的高度
            xNativeView.setProgressHeightInDp(1);
            // The item is set before render so that the view draws this response.
            xNativeView.setNativeItem(mNativeAdObj);
            xNativeView.render();
        }
        return xNativeView;
    }
}
