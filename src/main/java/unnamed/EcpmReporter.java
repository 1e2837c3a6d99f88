/*
 * Reports eCPM for ad loaders of position type 4 or 6 by querying AdEcpmManager with the loader's
 * types, position id and eCPM, then passes the result to the callback as a string.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class EcpmReporter implements AdEcpmReporter {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public void reportEcpm(AdLoader adLoader, AdEcpmReporter.EcpmCallback callback) {
        if (adLoader == null) return;

        int positionType = adLoader.getPositionType();
        // A null loader or any other position type returns without ever invoking the callback.
        if (positionType == 6 || positionType == 4) {
            AdEcpmManager.getInstance().getEcpm(adLoader.getPositionType(), adLoader.getSource().getSourceType(), adLoader.getPositionId(), adLoader.getEcpm(), realEcpm -> {
                LogUtils.logd(TAG, StringDecoder.decode("") + adLoader.getPositionId());
                LogUtils.logd(TAG, StringDecoder.decode("") + realEcpm.toString());
                callback.onEcpmResult(realEcpm.toString());
            });
        }
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void onEcpmError(AdEcpmReporter.EcpmCallback callback) {

    }
}
