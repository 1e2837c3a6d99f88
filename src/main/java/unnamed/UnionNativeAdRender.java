/*
 * Wraps an INativeAdRender so its ad container sits inside a UMNativeLayout. The constructor moves
 * the original container into the new layout and attaches the layout to the container's former
 * parent. getAdContainer returns the layout, and every other method passes straight to the wrapped
 * renderer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.union.widget.UMNativeLayout;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

public class UnionNativeAdRender implements INativeAdRender {

    /**
     * Receives every call except getAdContainer.
     */
    public final INativeAdRender wrapped;
    public final UMNativeLayout nativeLayout;

    public UnionNativeAdRender(INativeAdRender renderer) {
        wrapped = renderer;
        ViewGroup container = renderer.getAdContainer();
        // 先用 UMNativeLayout 替换 container.
        nativeLayout = new UMNativeLayout(container.getContext());
        // The container must leave its parent before it is added to the layout, because an Android
        // view can have only one parent. parent.addView appends with default layout params, so the
        // layout goes after the parent's other children, not at the container's old index.
        if (container.getParent() != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            parent.removeView(container);
            parent.addView(nativeLayout);
        }
        // 再将 container 加入 UMNativeLayout 中.
        nativeLayout.addView(container);
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // Callers get the wrapper rather than the original container, so views they add go into
        // the UMNativeLayout beside the original container.
        return (T) nativeLayout;
    }

    @Override
    public int getAdContainerLayout() {
        return wrapped.getAdContainerLayout();
    }

    @Override
    public ImageView getAdTagIV() {
        return wrapped.getAdTagIV();
    }

    @Override
    public TextView getAdTitleTV() {
        return wrapped.getAdTitleTV();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return wrapped.getBannerContainer();
    }

    @Override
    public ImageView getBannerIV() {
        return wrapped.getBannerIV();
    }

    @Override
    public TextView getBtnTV() {
        return wrapped.getBtnTV();
    }

    @NonNull
    @Override
    public View getClickView() {
        return wrapped.getClickView();
    }

    @Override
    public View getCloseBtn() {
        return wrapped.getCloseBtn();
    }

    @Override
    public Context getContext() {
        return wrapped.getContext();
    }

    @Override
    public TextView getDesTV() {
        return wrapped.getDesTV();
    }

    @Override
    public ImageView getIconIV() {
        return wrapped.getIconIV();
    }

    @Override
    public void setDisplayMarquee(boolean b) {
        wrapped.setDisplayMarquee(b);
    }

    @Override
    public void setEnableDownloadGuide(boolean b) {
        wrapped.setEnableDownloadGuide(b);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        wrapped.setNativeDate(nativeAd);
    }

    @Override
    public void setWrapHeight(boolean b) {
        wrapped.setWrapHeight(b);
    }
}
