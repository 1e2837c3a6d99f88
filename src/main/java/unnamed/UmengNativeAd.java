/*
 * Adapts a UMNativeAD object to the NativeAd interface. Title, description, icon and a single
 * image URL are read from the ad object, while source type and button text come from decoded
 * constants. doRegister binds the ad only when the render container's parent is a UMNativeLayout.
 * In that case it wires the exposure, click and error events to the NativeAd notify methods and
 * passes the given view as the only click target. Otherwise it reports a show failure with code
 * -1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.union.UMNativeAD;
import com.umeng.union.widget.UMNativeLayout;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.umengcore.R;

import java.util.ArrayList;
import java.util.List;

public class UmengNativeAd extends NativeAd<UMNativeAD> {
    public UmengNativeAd(UMNativeAD nativeAdObj, @Nullable IAdListener adListener) {
        super(nativeAdObj, adListener);
        setAdListener(adListener);
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getContent();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> imgs = new ArrayList<>();
        // The list always holds exactly one entry: whatever getImageUrl returns.
        imgs.add(mNativeAdObj.getImageUrl());

        return imgs;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getBtnText() {
        return StringDecoder.decode("");
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    /**
     * 销毁
     **/
    public void destroyNativeAd() {
        // Does nothing when no ad object is held.
        if (mNativeAdObj != null) {
            mNativeAdObj.destroy();
        }
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public void doRegister(@Nullable ViewGroup group, @NonNull View view) {
        // The layout is found through the render container's parent, not through the group
        // argument.
        ViewParent parent = render.getAdContainer().getParent();

        UMNativeLayout nativeLayout = null;
        if (parent instanceof UMNativeLayout) {
            nativeLayout = ((UMNativeLayout)parent);
        }
        if (nativeLayout != null) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
    
            // Each ad event is forwarded to the matching NativeAd notification, and errors become
            // an ErrorInfo built from the SDK's code and message.
            mNativeAdObj.setAdEventListener(new UMNativeAD.ADEventListener() {
                @Override
                public void onExposed() {
                    notifyAdShow();
                }
    
                @Override
                public void onClicked(View view) {
                    notifyAdClick();
                }
    
                @Override
                public void onError(int i, String s) {
                    super.onError(i, s);
                    notifyAdShowFailed(new ErrorInfo(i, s));
                }
            });
    
            // group must not be null on this path, since its application context is read for
            // binding.
            mNativeAdObj.bindView(group.getContext().getApplicationContext(), nativeLayout, clickViews);
        } else {
            // Without a UMNativeLayout parent the ad is never bound, so no exposure or click
            // events will follow this failure.
            notifyAdShowFailed(new ErrorInfo(-1, StringDecoder.decode("")));
        }
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_umeng_ad_tag;
    }
}
