/*
 * Loads a banner from the Baidu mobile ads SDK into the container supplied by the worker params,
 * and forwards the SDK's show, ready, close and click callbacks to the registered ad listener.
 * loadAfterInit builds the AdView, attaches the listener and adds the view to the container while
 * keeping the container hidden. doShow later makes the container visible. On failure the view is
 * removed, the failure is recorded and loadNext hands control on, guarded so this happens for the
 * first failure only.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@Deprecated
public class BannerAdLoader3 extends AdLoader {

	/**
	 * Set by the first onAdFailed, so repeated failure callbacks cannot call loadNext more than
	 * once.
	 */
	private final AtomicBoolean loadFlag = new AtomicBoolean(false);
	private AdView adView;

	public BannerAdLoader3(Context activity, AdSource positionConfigBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
		super(activity, positionConfigBean, positionConfigItem, listener, params, positionId);
	}

	@Override
	public void destroy() {
		super.destroy();
		adView.destroy();
	}

	@Override
	public void doShow(Activity activity) {
		// Reveals the container hidden in addAdViewToContainer, so the banner appears only once a
		// show is requested.
		params.getBannerContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public void loadAfterInit() {
		// Without a container there is nowhere to attach the AdView, so loading stops after a log
		// and a debug toast, and no listener callback fires.
		if (params.getBannerContainer() == null) {
			String errorMsg = StringDecoder.decode("");
			LogUtils.loge(AD_LOG_TAG, errorMsg);

			debugToast(errorMsg);
			return;
		}

		adView = new AdView(context, positionId);
		// 设置监听器
		adView.setListener(new AdViewListener() {
			@Override
			public void onAdSwitch() {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
			}

			@Override
			public void onAdShow(JSONObject info) {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

				if (adListener != null) {
					adListener.onAdShowed();
				}
			}

			@Override
			public void onAdReady(AdView adView) {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}

			@Override
			public void onAdFailed(String reason) {
				LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + reason);

				// 只处理第一次失败
				if (loadFlag.getAndSet(true)) {
					return;
				}

				// Here adView is the loader's field, since this callback has no parameter of that
				// name.
				params.getBannerContainer().removeView(adView);
				loadFailStat(reason);
				loadNext();
			}

			@Override
			public void onAdClose(JSONObject arg0) {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

				if (adListener != null) {
					adListener.onAdClosed();
				}
			}

			@Override
			public void onAdClick(JSONObject arg0) {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

				if (adListener != null) {
					adListener.onAdClicked();
				}
			}
		});

		addAdViewToContainer();
	}

	private void addAdViewToContainer() {
		// The container stays gone while the SDK loads into it; doShow makes it visible.
		params.getBannerContainer().setVisibility(View.GONE);
		params.getBannerContainer().addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean isSupportCache() {
		return false;
	}
}
