/*
 * Adapts a native ad object from a mediation SDK to the NativeAd contract, reading title,
 * description, icon, images and source from the wrapped mNativeAdObj. Registration takes the
 * renderer stored on the container under getRenderTagKey and maps its views to ids in a view
 * binder, so the SDK can fill and track them. getAdTag and getBtnText choose a resource or text by
 * comparing against decoded string constants, and the platform string given at construction
 * selects the tag image.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TTNativeAdWrapper extends NativeAd<TTNativeAd> {

    private String platform;

    public TTNativeAdWrapper(TTNativeAd ttNativeAd, String platform, IAdListener listener) {
        super(ttNativeAd, listener);
        this.platform = platform;
    }

    @Override
    public void doRegister(@NonNull ViewGroup adContainer, @NonNull View target) {
        // Uses reflection to look for a method on NativeAd, named by a decoded string, with
        // ViewGroup and List parameters. Only when the lookup throws NoSuchMethodException is
        // target wrapped in a one-element list and passed to the list overload here.
        boolean exist = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            exist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!exist) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> list = new ArrayList<>();
            list.add(target);
            doRegister(adContainer, list);
        }
    }

    @Override
    public int getAdTag() {
        // Returns the tag image for the first decoded platform name that equals platform, and 0
        // when no branch matches.
        LogUtils.logw(null, StringDecoder.decode("") + PlatformIds.getPlatformName(mNativeAdObj.getAdNetworkPlatformId()));
        if (Objects.equals(platform, StringDecoder.decode(""))) {
            return R.mipmap.sceneadsdk_module_csj_mediation_gdt_tag;
        } else if (Objects.equals(platform, StringDecoder.decode(""))) {
            return R.mipmap.sceneadsdk_module_csj_mediation_csj_tag;
        } else if (Objects.equals(platform, StringDecoder.decode(""))) {
            return R.mipmap.sceneadsdk_module_csjmediation_baidu_tag;
        }
        return 0;
    }

    @Override
    public String getBtnText() {
        // Interaction types 4 and 5 each get their own decoded button text; every other type falls
        // back to a third.
        int interactionType = mNativeAdObj.getInteractionType();
        return interactionType == 4 ? StringDecoder.decode("") : interactionType == 5 ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached in mImageUrlList: the ad's image list if it is non-empty,
        // otherwise its single image URL when that is not empty, otherwise an empty list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            List<String> imageList = ((TTNativeAd) mNativeAdObj).getImageList();
            if (imageList != null && imageList.size() > 0) {
                mImageUrlList.addAll(imageList);
            } else {
                if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                    mImageUrlList.add(mNativeAdObj.getImageUrl());
                }
            }
        }

        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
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
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickableViews) {

        // Nothing is registered when the wrapped ad is missing, or when the container holds no
        // renderer under the render tag key, which is logged as an error.
        if (mNativeAdObj != null) {
            Object tag = adContainer.getTag(getRenderTagKey());
            if (tag == null) {
                LogUtils.loge(null, StringDecoder.decode(""));
                return;
            }
            INativeAdRender render = (INativeAdRender) tag;

            // The SDK receives the parent of the renderer's ad container, not adContainer itself.
            ViewGroup adContainerVg = (ViewGroup) render.getAdContainer().getParent();
            // Both lists are separate copies of clickableViews, so the SDK gets the same views as
            // click targets and as creative targets.
            List<View> clickViews = new ArrayList<>(clickableViews);
            List<View> creativeViews = new ArrayList<>(clickableViews);

            // Each optional renderer view is bound by id only when present; absent views are left
            // unset in the binder.
            TTViewBinder.Builder builder = new TTViewBinder.Builder(render.getAdContainerLayout());
            // 标题
            if (render.getAdTitleTV() != null) {
                builder.titleId(render.getAdTitleTV().getId());
            }
            // 描述
            if (render.getDesTV() != null) {
                builder.decriptionTextId(render.getDesTV().getId());
            }
            // 按钮文字
            if (render.getBtnTV() != null) {
                builder.callToActionId(render.getBtnTV().getId());
            }
            // banner图片
            if (render.getBannerContainer() != null) {
                builder.mainImageId(render.getBannerContainer().getId());
            }
            // icon图片
            if (render.getIconIV() != null) {
                builder.iconImageId(render.getIconIV().getId());
            }
            // logo图层id
            ViewGroup adTagVG = getAdTagVG(render.getAdContainer());
            if (adTagVG != null) {
                LogUtils.logi(null, StringDecoder.decode(""));
                builder.logoLayoutId(adTagVG.getId());
            }

            //视频播放的视图id（图层id）
            builder.mediaViewIdId(R.id.csj_mediation_video_view);

            ((TTNativeAd) mNativeAdObj).registerView(adContainerVg, clickViews, creativeViews, builder.build());
        }
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {

    }
}
