/*
 * Launch handler that reads its extra string as JSON and, when the type field matches one expected
 * value, builds a SceneAdPath and asks the user service to add a first coin; canLaunch returns
 * false on every path, including when parsing throws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IUserService;

import org.json.JSONObject;

public class AddCoinHandler extends LaunchHandler {
    @Override
    public boolean canLaunch(Context context, String extra) {
        try {
            JSONObject jsonObject = new JSONObject(extra);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(StringDecoder.decode(""))) {
                    JSONObject ext = jsonObject.optJSONObject(StringDecoder.decode(""));
                    SceneAdPath path = new SceneAdPath();
                    // Without the nested object the path keeps its defaults, and missing keys
                    // inside it fall back to empty strings.
                    if (ext != null) {
                        path.OooO0Oo(ext.optString(StringDecoder.decode(""), ""));
                        path.OooO0o0(ext.optString(StringDecoder.decode(""), ""));
                    }

                    ServiceRegistry.getService(IUserService.class).addJddFirstCoin(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
