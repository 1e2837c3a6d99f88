/*
 * Handles the wheel route in the UrlRouter chain. canLaunch reads launchUrl as a JSON object, and
 * only when its route field equals a decoded constant does it build an Intent. It then asks the
 * ISupportService from ServiceLocator to open the wheel and returns true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wheel.WheelConfigBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

public class WheelLaunchHandler extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String launchUrl) {

        try {
            // A launchUrl that is not a JSON object throws here, and the catch makes the method
            // return false.
            JSONObject data = new JSONObject(launchUrl);
            String routeValue = data.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(routeValue) && routeValue.equals(StringDecoder.decode(""))) {

                JSONObject wheel = data.optJSONObject(StringDecoder.decode(""));
                Intent intent = new Intent();
                SceneAdPath iLogicPath = new SceneAdPath();

                // The nested object is optional: without it the Intent still gets a fresh
                // SceneAdPath and the string extra, but no config bean, path values or JSON
                // extras.
                if (wheel != null) {
                    WheelConfigBean wheelConfigBean = JSON.parseObject(wheel.toString(), WheelConfigBean.class);
                    intent.putExtra(StringDecoder.decode(""),wheelConfigBean);

                    // optString yields an empty string for a missing key, so OooO0Oo and OooO0o0
                    // receive "" rather than null.
                    String pathValue = wheel.optString(StringDecoder.decode(""));
                    String subPathValue = wheel.optString(StringDecoder.decode(""));
                    iLogicPath.OooO0Oo(pathValue);
                    iLogicPath.OooO0o0(subPathValue);

                    SceneRouter.putJsonExtra(intent, wheel);
                }
                intent.putExtra(StringDecoder.decode(""), iLogicPath);
                SceneRouter.putStringExtras(intent, StringDecoder.decode(""), null);

                // An exception thrown while opening is caught below too, so canLaunch then returns
                // false even though the route matched.
                ServiceLocator.getService(ISupportService.class).openWheel(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
