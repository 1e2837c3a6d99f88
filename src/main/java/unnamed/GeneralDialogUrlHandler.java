/*
 * Treats the ad URL string as JSON. When its type field equals a fixed value and it carries a data
 * object, it reads a dialog id, a title and two strings for a SceneAdPath, asks the
 * ISupportService from ServiceRegistry to show a general dialog, and returns true. Any other input
 * returns false, including text that is not JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

/**
 * 通用弹窗处理类。通过sdk提供调用通用弹窗的能力
 *
 *
 */
public class GeneralDialogUrlHandler extends LaunchHandler {
    @Override
    public boolean canLaunch(Context context,String advtUrl) {
        try {
            // Text that is not valid JSON throws here; the catch below turns that into false.
            JSONObject adJson = new JSONObject(advtUrl);
            String type = adJson.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type)) {
                boolean isMatch = type.equals(StringDecoder.decode(""));
                if (isMatch) {
                    JSONObject data = adJson.optJSONObject(StringDecoder.decode(""));
                    // If the data object is missing, the result is false even though the type
                    // matched.
                    if (data != null) {
                        // 弹窗id
                        int dialogId = data.optInt(StringDecoder.decode(""));
                        // 弹窗标题
                        String title = data.optString(StringDecoder.decode(""));
                        String pic = data.optString(StringDecoder.decode(""));
                        String poi = data.optString(StringDecoder.decode(""));
                        SceneAdPath scenePath = new SceneAdPath(pic,poi);
                        // Any exception from the service lookup or the launch is caught below, and
                        // the method returns false.
                        ServiceRegistry.getService(ISupportService.class).LaunchGeneralDialog(context, dialogId, title, scenePath);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
