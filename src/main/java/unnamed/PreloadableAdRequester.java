/*
 * Forwards preload and request calls to AdLoader, passing the ad id, source, app key, secret,
 * mediation channel and extras held by AdRequesterBase; both methods are final.
 */
package unnamed;

import android.content.Context;

public final class PreloadableAdRequester extends AdRequesterBase {
    public PreloadableAdRequester(AdRequesterConfig adRequesterConfig) {
        super(adRequesterConfig);
    }

    /**
     * 预加载
     * @param context 上下文对象
     */
    @Override
    public final void preload(Context context){
        // Takes the same arguments as request; only the AdLoader entry point differs.
        AdLoader.preloadAd(context,this.adId,this.adSource,this.adAppKey,this.adSecret, this.adMediationChannel,this.adExtras);
    }
    /**
     * 加载广告
     * @param context 上下文对象
     */
    @Override
    public final void request(Context context){
        AdLoader.requestAd(context,this.adId,this.adSource,this.adAppKey,this.adSecret, this.adMediationChannel,this.adExtras);
    }
}
