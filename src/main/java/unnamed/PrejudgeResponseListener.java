/*
 * Handles a successful logged-in prejudge response. It parses the JSON into a PrejudgeNatureBean,
 * marks it code 200 and queues an attribution event. It then either waits for the custom
 * attribution controller's verdict through PrejudgeAttributionCallback or calls
 * AttributionManager.finishPrejudge with a null verdict. Both routes reach applyPrejudgeResult,
 * which persists non-natural results and answers queued prejudge callbacks.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

import org.json.JSONObject;

public class PrejudgeResponseListener implements Response.Listener<JSONObject> {

    /**
     * 归因管理器。
     */
    public final AttributionManager manager;

    public PrejudgeResponseListener(AttributionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
        PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
        bean.code = 200;
        String channel = bean.activityChannel;
        boolean nature = bean.isNatureChannel;
        AttributionManager.sendAttributionEvent(manager, StringDecoder.decode(""), channel, nature, bean.attributionType, bean.isAttributionSuccess);
        if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
            SceneAdSdk.getParams().getCustomAttributionController().onPrejudgeResult(bean,
                    new PrejudgeAttributionCallback(this, bean));
        } else {
            AttributionManager.finishPrejudge(manager, bean, null);
        }
    }
}
