/*
 * Serves calls from page script and answers by running script back in the web view. handleAction
 * chooses a branch by the action field and passes package names, ids or URLs to the
 * JsBridgeDelegate. Two branches ask for a permission first and continue from its callback through
 * the dispatch methods. handleItemList builds ListItem objects for the delegate, and onEvent is
 * the single path for replies to the page. After destroy the delegate is null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class JsBridgeHandler extends BaseJsBridge implements JsBridgeContract {

    private JsBridgeDelegate handler;

    public JsBridgeHandler(Context context, WebView webView, JsBridgeConfig params) {
        super(context, webView, params);
        handler = new JsBridgeDelegate(context, this);
    }
    /**
     * Called from the permission callback. When the first flag is true, both strings go to
     * startDownload; otherwise an event chosen by the second flag is sent to the page through
     * onEvent.
     */
    private void dispatchPairResult(String first, String second, Boolean shouldShowRationale, Boolean isNeverAskAgain){
        if (shouldShowRationale){
            handler.startDownload(first,second);
        }else {
            onEvent(StringDecoder.decode(isNeverAskAgain?"":""));
        }
    }private void dispatchSingleResult(String arg, Boolean shouldShowRationale, Boolean isNeverAskAgain){
        // Same branching as dispatchPairResult, but for one string, which goes to notifyIfMissing
        // when the first flag is true.
        if (shouldShowRationale){
            handler.notifyIfMissing(arg);
        }else {
            onEvent(StringDecoder.decode(isNeverAskAgain?"":""));
        }
    }

    @Override
    public void onEvent(Object... values) {
        LogUtils.logd(StringDecoder.decode(""),
                values.length == 0 ? StringDecoder.decode("") : (String)values[0]);
        // The page may already be gone; when the web view reference is cleared, the event is
        // logged but not delivered.
        DWebView webView = (DWebView) webViewReference.get();
        if (webView == null) {
            return;
        }
        String script = WebViewHelper.insertValues(
                StringDecoder.decode(""),
                values);
        WebViewHelper.runJavascript(webView, script);
    }

    public void handleAction(JSONObject params) {
        LogUtils.logd(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (params == null) {
            return;
        }

        String action = params.optString(StringDecoder.decode(""));
        if (action == null) return;

        // Branches are tested in order, and only the first matching action runs.
        if (action.equals(StringDecoder.decode(""))) {
            String packageName = params.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(packageName)) {
                handler.checkInstallStatus(packageName);
            }
        } else if (action.equals(StringDecoder.decode(""))) {
            handler.openAppSettings();

        } else if (action.equals(StringDecoder.decode(""))) {
            String id = params.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(id)) {
                handler.cancelDownload(id);
            }

        } else if (action.equals(StringDecoder.decode(""))) {
            String url = params.optString(StringDecoder.decode(""));
            String trackingUrl = params.optString(StringDecoder.decode(""));
            // Both strings must be non-empty before the permission request is made; otherwise the
            // action is ignored and the page gets no reply.
            if (!TextUtils.isEmpty(trackingUrl) && !TextUtils.isEmpty(url)) {
                // The download starts only from the permission callback, through
                // dispatchPairResult.
                PermissionRequestActivity.OooO00o(mContext,
                        new String[]{StringDecoder.decode("")}, (shouldShowRationale, isNeverAskAgain) -> {
                            dispatchPairResult(url, trackingUrl, shouldShowRationale, isNeverAskAgain);
                        } );
            }
        } else if (action.equals(StringDecoder.decode(""))) {
            String url1 = params.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(url1)) {
                PermissionRequestActivity.OooO00o(mContext,
                        new String[]{StringDecoder.decode("")}, (shouldShowRationale, isNeverAskAgain) -> {
                            dispatchSingleResult(url1, shouldShowRationale, isNeverAskAgain);
                        });
            }
        }
    }

    public void handleItemList(JSONObject params) {
        LogUtils.logd(StringDecoder.decode(""),
                StringDecoder.decode(""));

        if (params == null) {
            return;
        }
        JSONArray jsonArray = params.optJSONArray(StringDecoder.decode(""));
        if (jsonArray == null) {
            return;
        }
        List<ListItem> taskList = new ArrayList<>(jsonArray.length());
        // Entries that are not JSON objects are skipped, so the list can be shorter than the
        // array. Missing fields become empty strings through optString.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item == null) continue;

            ListItem task = new ListItem();
            task.setPackageName(item.optString(StringDecoder.decode("")));
            task.setName(item.optString(StringDecoder.decode("")));
            task.setUrl(item.optString(StringDecoder.decode("")));
            taskList.add(task);
        }

        handler.loadItems(taskList);
    }

    @Override
    public void destroy() {
        // The null check makes a second destroy call harmless. The delegate is released before the
        // base class tears down.
        if (handler != null) {
            handler.release();
            handler = null;
        }
        super.destroy();
    }
}
