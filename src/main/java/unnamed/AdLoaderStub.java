/*
 * Ad loader with nothing to load or show: once initialised it records a load failure and passes
 * the request to the next loader, and its show step does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 空加载器：加载时直接上报失败并交给下一个加载器
 */
public class AdLoaderStub extends AdLoader {

	public AdLoaderStub(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
	}

	@Override
	public void doShow(Activity activity) {

	}

	@Override
	public void loadAfterInit() {
		// The failure is reported first and control is handed to the next loader right after.
		loadFailStat(StringDecoder.decode(""));
		loadNext();
	}
}
