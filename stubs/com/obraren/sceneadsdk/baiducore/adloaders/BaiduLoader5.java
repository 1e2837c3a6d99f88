// Stand-in for the maker's ad SDK BaiduLoader5: a Baidu ad loader; the Baidu SDK is not bundled, so it reports "no ad" and hands on.
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class BaiduLoader5 extends AdLoader {
    public BaiduLoader5(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener listener,
              AdWorkerParams params, String positionId) {
        super(context, source, configItem, listener, params, positionId);
    }

    @Override
    public void loadAfterInit() {
        loadFailStat("no Baidu SDK");
        loadNext();
    }

    @Override
    public void doShow(Activity activity) {
    }
}
