/*
 * canLaunch parses the route. When its biz field matches one fixed value, it copies the optional
 * params object into a SceneAdPath and an Intent and hands them to ISupportService. Any other
 * route returns false, and so does any exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

/**
 * 打开签到福利
 */
public class SignFuliRouteHandler extends LaunchHandler {
    @Override
    public boolean canLaunch(Context context, String jsonRoute) {
        try {
            // Malformed JSON throws here; the catch below turns that into false.
            JSONObject jsonRouteObject = new JSONObject(jsonRoute);
            String biz = jsonRouteObject.optString(StringDecoder.decode(""));
            // An empty or different biz value falls through to false without building an Intent.
            if (!TextUtils.isEmpty(biz) && biz.equals(StringDecoder.decode(""))){
                JSONObject params = jsonRouteObject.optJSONObject(StringDecoder.decode(""));
                SceneAdPath scenePath = new SceneAdPath();
                String slotId =  null;
                // Without params, the path keeps its defaults and slotId stays null; the null
                // params are still passed to putJsonExtra.
                if (params != null){
                    String appId = params.optString(StringDecoder.decode(""));
                    String adPage = params.optString(StringDecoder.decode(""));
                    scenePath.OooO0Oo(appId);
                    scenePath.OooO0o0(adPage);
                    slotId = params.optString(StringDecoder.decode(""));
                }

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""),slotId);
                intent.putExtra(StringDecoder.decode(""), scenePath);
                SceneRouter.putJsonExtra(intent,params);
                SceneRouter.putStringExtras(intent,StringDecoder.decode(""),null);
                // If the lookup yields null, the call below throws, the exception is caught, and
                // the method returns false.
                ISupportService supportService = ServiceLocator.getService(ISupportService.class);
                supportService.openSignFuliActivity(context, intent);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
