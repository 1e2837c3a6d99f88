/*
 * Adapts a native feed ad response from the ad SDK's NativeResponse to the NativeAd base class.
 * Getters forward title, description, brand, icon, logo URL and image URLs from the wrapped
 * response. doRegister binds click views and turns the SDK's click and exposure callbacks into
 * notifyAdClick and notifyAdShow. getAdvancedView lazily builds one rendered XNativeView from the
 * constructor's context and returns that same view on later calls.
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
 * 百度信息流广告
 */
public class BaiduNativeAd3 extends NativeAd<NativeResponse> {

    private Context context;

    private XNativeView adView;

    public BaiduNativeAd3(Context context, NativeResponse mNativeAdObj, IAdListener adListener) {
        super(mNativeAdObj, adListener);
        this.context = context;
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull View clickView) {
        //判断NativeAd是否声明了双入参的注册方法
        boolean isSupportTwo = false;
        try {
            // Looks up by reflection a method declared directly on NativeAd that takes a ViewGroup
            // and a List. getDeclaredMethod does not see inherited methods, and the flag becomes
            // true only when no exception is thrown.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""),
                    ViewGroup.class, List.class);
            isSupportTwo = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        //不支持时手动转为列表注册
        if (!isSupportTwo) {
            LogUtils.logw(null, StringDecoder.decode(""));
            // Only when the lookup failed does the single click view become a one-element list, so
            // that the list overload performs the registration.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(viewGroup, clickViews);
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViews) {
        // Registration is skipped entirely when the wrapped response is null or the click list is
        // null or empty.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            // With no container given, the first click view is used if it is itself a ViewGroup,
            // otherwise its parent is used. If it has neither, viewGroup stays null.
            if (viewGroup == null) {
                View firstClickView = clickViews.get(0);
                if (firstClickView instanceof ViewGroup) {
                    viewGroup = (ViewGroup) firstClickView;
                } else if (firstClickView.getParent() != null) {
                    viewGroup = (ViewGroup) firstClickView.getParent();
                }

            }
            // Captured in a final local so the anonymous listener can pass the same container to
            // recordImpression later.
            final View recordView = viewGroup;
            // The same list is passed for both view-list arguments, so every click view is
            // registered in both roles.
            mNativeAdObj.registerViewForInteraction(viewGroup, clickViews, clickViews,
                    new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logw(null, StringDecoder.decode(""));
                            notifyAdClick();
                        }

                        @Override
                        public void onADExposed() {
                            LogUtils.logw(null, StringDecoder.decode(""));
                            // Records the impression against the container first, then notifies
                            // the base class of the show.
                            mNativeAdObj.recordImpression(recordView);
                            notifyAdShow();
                        }

                        // Exposure failures, status changes and union clicks are ignored.
                        @Override
                        public void onADExposureFailed(int i) {

                        }

                        @Override
                        public void onADStatusChanged() {

                        }

                        @Override
                        public void onAdUnionClick() {


                        }
                    }
            );
        }

    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public int getAdTag() {
        // Returns a local drawable resource, while getAdTagUrl returns the logo URL from the
        // response.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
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
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getBtnText() {
        // Chooses the download string for app ads and the detail string otherwise, reading it from
        // the application's resources rather than the constructor's context.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SceneAdSdk.getApplication().getResources().getString(resId);
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached. A non-empty single image URL wins; otherwise the
        // multi-picture list is copied. If both are missing, an empty list is cached and never
        // rebuilt.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if(!TextUtils.isEmpty(mNativeAdObj.getImageUrl())){
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            }else if(mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size()>0){
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public boolean isIsApp() {
        // True only when the response's action type equals 2.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public View getAdvancedView() {
        // Created once: shows a gray 1dp progress bar on black, is bound to the response and
        // rendered. Later calls return this same view.
        if(adView == null){
            adView = new XNativeView(context);
            adView.setShowProgress(true);
            adView.setProgressBarColor(Color.GRAY);
            adView.setProgressBackgroundColor(Color.BLACK);
            adView.setProgressHeightInDp(1);
            adView.setNativeItem(mNativeAdObj);
            adView.render();
        }
        return adView;
    }
}
