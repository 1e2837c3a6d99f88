/*
 * Process-wide singleton that holds one pending VideoPlayAd and its IAdListener between store and
 * takePending, plus a helper that launches VideoPlayAdActivity. Each store overwrites the earlier
 * pair, and takePending returns the current pair and clears both fields, so a second call yields
 * nulls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.obraren.sceneadsdk.adcore.ad.vedio_ad.VideoPlayAd;
import com.obraren.sceneadsdk.adcore.ad.vedio_ad.VideoPlayAdActivity;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * @Description: 视频广告缓存
 */
public class VideoAdCache {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private volatile static VideoAdCache instance = null;

	private volatile IAdListener listener;
	private volatile VideoPlayAd<?> ad;

	private VideoAdCache() {
	}

	public static VideoAdCache getInstance() {
		// 单例模式双重检测
		if (instance == null) {
			synchronized (VideoAdCache.class) {
				if (instance == null) {
					instance = new VideoAdCache();
				}
			}
		}
		return instance;
	}

	public static void startVideoActivity(Context context) {
		Intent intentAd = new Intent(context, VideoPlayAdActivity.class);
		// NEW_TASK is required because context may not be an Activity.
		intentAd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intentAd);
	}

	public Pair<VideoPlayAd<?>, IAdListener> takePending() {
		Pair<VideoPlayAd<?>, IAdListener> pending = new Pair<>(ad, listener);
		ad = null;
		listener = null;
		return pending;
	}

	public void store(VideoPlayAd<?> ad, IAdListener listener) {
		this.listener = listener;
		this.ad = ad;
	}

}
