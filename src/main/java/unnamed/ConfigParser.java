/*
 * Decrypts RSA-encrypted configuration entries stored as string values in a JSON object and turns
 * them into lists of strings. parseEncryptedMap walks each top-level key, decrypts its value
 * through decryptPayload, then hands the plain text to parseFieldList, which reads four fields
 * from it. logDebugConfig runs a similar decrypt pass only in debug mode and logs the whole
 * result. The key constant is the only state the methods share, and no call order is needed.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {

    /**
     * Computed once at class initialization and used for every decryptPayload call.
     */
    private static final String rsaPrivateKey = StringDecoder.de("");


    /**
     * 配置信息解密
     */
    public static String decryptPayload(String encrypted) {
        return RSAUtils.decryptByPrivate(encrypted, rsaPrivateKey);
    }

    /**
     * Every top-level key gets an entry, and null or empty input gives an empty map. A value that
     * is empty or decrypts to empty text maps to an empty list.
     */
    public static Map<String, List<String>> parseEncryptedMap(String jsonString) {
        Map<String, List<String>> map = new HashMap<>();
        if (TextUtils.isEmpty(jsonString)) {
            return map;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String entryId = keys.next();
                String encryptedData = jsonObject.optString(entryId);
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedData)) {
                    String decryptedData = decryptPayload(encryptedData);
                    if (!TextUtils.isEmpty(decryptedData)) {
                        list.addAll(parseFieldList(decryptedData));
                    }
                }
                // Put even when the list is empty, so callers can rely on each key being present.
                map.put(entryId, list);
            }
        } catch (JSONException e) {
            // A parse error stops the loop, and the map returned holds only the entries added
            // before it.
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Yields four strings in a fixed order, with "" for any missing field. For example, a
     * decrypted object holding only the first looked-up field gives [value, "", "", ""]. If the
     * text is not a JSON object, the list comes back empty instead of holding four items.
     */
    private static List<String> parseFieldList(String jsonString) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String field1 = jsonObject.optString(StringDecoder.de(""), "");
            String field2 = jsonObject.optString(StringDecoder.de(""), "");
            String field3 = jsonObject.optString(StringDecoder.de(""), "");
            String field4 = jsonObject.optString(StringDecoder.de(""), "");
            // List position is the only link between a value and the field it came from, so this
            // order must not change.
            list.add(field1);
            list.add(field2);
            list.add(field3);
            list.add(field4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Does nothing outside debug mode. Each encrypted string value is replaced in place by its
     * decrypted JSON object, so the log shows readable config.
     */
    public static void logDebugConfig(String encryptedConfig) {
        if (!SceneAdSdk.isDebug()) {
            return;
        }
        if (TextUtils.isEmpty(encryptedConfig)) {
            LogUtils.logw(null, StringDecoder.de(""));
            return;
        }
        JSONObject configJson;
        try {
            configJson = new JSONObject(encryptedConfig);
            Iterator<String> keys = configJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String config = configJson.optString(key);
                if (!TextUtils.isEmpty(config)) {
                    String decryptedConfig = decryptPayload(config);
                    configJson.put(key, new JSONObject(decryptedConfig));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error, from the outer object or from any one decrypted entry, discards
            // everything, and "{}" is logged.
            configJson = new JSONObject();
        }
        String msg = configJson.toString();
        LogUtils.logi(null, StringDecoder.de("") + msg);
    }
}
