/*
 * Handles a successful device-activation response on the prejudge path. It parses the JSON into a
 * DeviceActivateBean, marks it code 200 and queues an attribution event. Then it either asks the
 * custom attribution controller for a logical-nature verdict, continuing in
 * ActivateAttributionCallback, or calls AttributionManager.handleActivateBean with a null verdict,
 * which leaves the server's isNatureChannel in charge.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import org.json.JSONObject;

public class DeviceActivateListener implements Response.Listener<JSONObject> {

    /**
     * 归因管理器。
     */
    public final AttributionManager manager;

    public DeviceActivateListener(AttributionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
        DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
        bean.code = 200;
        String channel = bean.activityChannel;
        boolean isNature = bean.isNatureChannel;
        AttributionManager.sendAttributionEvent(manager, StringDecoder.decode(""), channel, isNature, bean.attributionType, bean.isAttributionSuccess);
        if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
            SceneAdSdk.getParams().getCustomAttributionController().onPrejudgeResult(bean,
                    new ActivateAttributionCallback(this, bean));
        } else {
            AttributionManager.handleActivateBean(manager, bean, null);
        }
    }
}
