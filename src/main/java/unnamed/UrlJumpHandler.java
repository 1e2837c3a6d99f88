/*
 * Starts a web-view page described by a JSON message. canLaunch parses the result string and, when
 * its type field equals a decoded value and a data object is present, copies data fields into
 * Intent extras. It then builds a page url carrying a back path and tab key and starts the chosen
 * Activity. openType 1 picks CommonWebViewStyle1Activity; any other value uses a class-type field
 * to choose between the detail activity of the IJPushService from ServiceRegistry and
 * CommonWebViewActivity. It returns true only after startActivity returns; a parse or launch
 * exception is printed and yields false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;

import org.json.JSONObject;

public class UrlJumpHandler extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String result) {
        try {
            // A result string that is not a JSON object throws here and ends in the catch, so
            // canLaunch returns false.
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.optString(StringDecoder.decode(""));
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));

            // A non-matching type or a missing data object falls through to return false without
            // starting anything.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                if (null != data) {

                    // optInt yields 0 for a missing or non-numeric field, so such messages take
                    // the else branch below.
                    int openType = data.optInt(StringDecoder.decode(""));

                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), openType);
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    String url = data.optString(StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), url);
                    // The second optBoolean argument is the value used when the key is absent or
                    // not a boolean; the defaults differ per extra, some true and some false.
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));

                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                    String backPath = data.optString(StringDecoder.decode(""));
                    String tabKey = data.optString(StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), backPath);
                    intent.putExtra(StringDecoder.decode(""), tabKey);
                    // The raw url and the url combined with the SceneAdPath are stored under
                    // separate extras.
                    String pageUrl = AdPathUrlHelper.passPathToUrl(url, new SceneAdPath(backPath, tabKey));
                    intent.putExtra(StringDecoder.decode(""), pageUrl);
                    // FLAG_ACTIVITY_NEW_TASK is required because context need not be an Activity;
                    // starting an activity from another context without it throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode("")));

                    // SceneRouter adds the data object and the url after the single extras, so any
                    // key they write replaces the same key set above.
                    SceneRouter.putJsonExtra(intent, data);

                    SceneRouter.putStringExtras(intent, StringDecoder.decode(""), url);

                    if (openType == 1) {
                        intent.setClass(context, CommonWebViewStyle1Activity.class);
                        // These two extras are written after everything else, so they override
                        // earlier values under the same keys.
                        intent.putExtra(StringDecoder.decode(""), false);
                        intent.putExtra(StringDecoder.decode(""), false);
                    } else {

                        // 按类型选择要打开的 Activity
                        String classType = data.optString(StringDecoder.decode(""));
                        if (StringDecoder.decode("").equals(classType)) {
                            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                            intent.setClass(context, ServiceRegistry.getService(IJPushService.class).getDetailActivity());
                        } else {
                            intent.setClass(context, CommonWebViewActivity.class);
                        }
                    }

                    // If no activity matches the intent, startActivity throws and the catch turns
                    // it into false.
                    context.startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
