/*
 * Receives a custom attribution controller's logical-nature verdict for a device-activation
 * response. It stores the verdict on the response bean, then posts an ActivateAttributionRunnable
 * through ThreadUtils so the manager applies the result from there.
 */
package unnamed;

import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

public class ActivateAttributionCallback implements PrejudgeNatureListener.ResultCallback {

    /**
     * 设备激活回调。
     */
    public final DeviceActivateListener listener;

    /**
     * 设备激活信息。
     */
    public final DeviceActivateBean bean;

    public ActivateAttributionCallback(DeviceActivateListener listener, DeviceActivateBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean isLogicNature) {
        bean.isLogicNature = isLogicNature;
        ThreadUtils.post(new ActivateAttributionRunnable(this, isLogicNature));
    }
}
