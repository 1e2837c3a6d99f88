/*
 * Adapts the base feed ad render to one result-page layout by telling it which views hold the
 * icon, ad tag, title, description, button text and advanced banner. Each getter looks up its view
 * in mAdContainer, so the lookups depend on that container holding the layout named by
 * getAdContainerLayout. After ad data is bound, the call-to-action button starts its ripple
 * animation.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.RippleButtonView;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

public class ResultPageFeedRender extends BaseFeedRender {
	
	private ClickCallback clickCallback;
	
	public ResultPageFeedRender(Context mContext, ViewGroup mAdParent) {
		super(mContext, mAdParent);
	}
	
	public void setClickCallback(ClickCallback clickCallback) {
		this.clickCallback = clickCallback;
	}
	
	@Override
	public int getAdContainerLayout() {
		return R.layout.include_result_page_flow;
	}
	
	@Override
	public ImageView getIconIV() {
		return mAdContainer.findViewById(R.id.iv_app_icon);
	}
	
	@Override
	public ImageView getBannerIV() {
		// This layout supplies no banner image view; the advanced banner container is used
		// instead.
		return null;
	}
	
	@Override
	public ImageView getAdTagIV() {
		return mAdContainer.findViewById(R.id.ad_tag);
	}
	
	@Override
	public TextView getAdTitleTV() {
		return mAdContainer.findViewById(R.id.tvTitle);
	}
	
	@Override
	public TextView getDesTV() {
		return mAdContainer.findViewById(R.id.tvContent);
	}
	
	@Override
	public TextView getBtnTV() {
		// The button text view sits inside RippleButtonView, so the layout must contain rbv_click
		// or this throws NullPointerException.
		RippleButtonView rippleButtonView = mAdContainer.findViewById(R.id.rbv_click);
		return rippleButtonView.getTvBtn();
	}
	
	@Override
	public View getCloseBtn() {
		return null;
	}
	
	@Override
	public ViewGroup getBannerContainer() {
		return mAdContainer.findViewById(R.id.advanced_view_container);
	}
	
	@NonNull
	@Override
	public View getClickView() {
		// Clicks are taken on the whole banner container rather than on the button, and @NonNull
		// relies on that container being present.
		return getBannerContainer();
	}
	
	@Override
	public void initBannerRender() {
		super.initBannerRender();
		// Set after super.initBannerRender(), so this render is the last one installed.
		setBannerRender(new AdvancedBannerRender(getBannerContainer()));
	}
	
	@Override
	public void setNativeDate(NativeAd<?> nativeAd) {
		super.setNativeDate(nativeAd);
		RippleButtonView rippleButtonView = mAdContainer.findViewById(R.id.rbv_click);
		// Started only after the parent has bound the ad data.
		rippleButtonView.startRipple();
	}
	
	public interface ClickCallback {
		void onClick();
	}
}
