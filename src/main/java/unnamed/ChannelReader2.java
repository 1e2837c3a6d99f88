/*
 * Reads a JSON object stored in an APK's signing block and splits it into a channel string and the
 * remaining key/value pairs. readFileContent fetches the raw text, readJsonMap turns it into a
 * string map, and readChannelInfo moves the "channel" key into ApkChannelInfo. A null at any
 * stage, including a JSON parse error, makes the result null.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelReader2 {
    public static final String CHANNEL_KEY = "channel";
    private ChannelReader2() {}
    public static ApkChannelInfo readChannelInfo(File apkFile) {
        Map<String, String> jsonMap = readJsonMap(apkFile);
        if (jsonMap == null) {
            return null;
        }
        String channel = jsonMap.get(CHANNEL_KEY);
        // Removing the key leaves only the extras: {"channel":"a","x":"1"} gives channel "a" and
        // extras {x=1}, and without the key the channel is null.
        jsonMap.remove(CHANNEL_KEY);
        return new ApkChannelInfo(channel, jsonMap);
    }
    public static Map<String, String> readJsonMap(File apkFile) {
        String jsonRaw = readFileContent(apkFile);
        if (jsonRaw == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonRaw);
            Iterator<?> iterator = json.keys();
            Map<String, String> result = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                result.put(key, json.getString(key));
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String readFileContent(File apkFile) {
        // ID of the channel entry in the APK signing block
        return ApkSigningBlockReader.getPairString(apkFile, 1903654775);
    }
}
