/*
 * Callback receiving either a loaded position config or an error code with message.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;

public interface PositionConfigListener {

    void onSuccess(PositionConfigBean entity);

    void onError(int code, String errorMsg);

}
