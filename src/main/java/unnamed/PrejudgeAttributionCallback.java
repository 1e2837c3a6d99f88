/*
 * Receives a custom controller's logical-nature verdict for a prejudge response and stores it on
 * the bean. It then posts a PrejudgeAttributionRunnable through ThreadUtils so
 * AttributionManager.finishPrejudge applies the result there.
 */
package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

public class PrejudgeAttributionCallback implements PrejudgeNatureListener.ResultCallback {

    /**
     * 预判响应回调。
     */
    public final PrejudgeResponseListener listener;

    /**
     * 预判结果。
     */
    public final PrejudgeNatureBean bean;

    public PrejudgeAttributionCallback(PrejudgeResponseListener listener, PrejudgeNatureBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean isLogicNature) {
        bean.isLogicNature = isLogicNature;
        ThreadUtils.post(new PrejudgeAttributionRunnable(this, isLogicNature));
    }
}
