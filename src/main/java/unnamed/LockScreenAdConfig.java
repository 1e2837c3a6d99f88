/*
 * Builds a lock-screen ad configuration from one JSONObject through fromJson, the only way to
 * create one because the constructor is private. Missing keys fall back to fixed defaults. The
 * channelIds array is copied into a list, and the source object's text is kept as rawJson. Two
 * getters multiply stored values by 1000 to give milliseconds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LockScreenAdConfig {

    public String adPosId;

    /**
     * Holds the same adPosId key as the public field; the two differ only when the key is absent
     * (see fromJson).
     */
    private String adPosIdDefault;

    /**
     * Stays null when the JSON has no channelIds array.
     */
    private List<String> channelIds;

    public String contentPosId;

    public String contentPosName;
    private int displayIntervalSeconds;
    private int lockScreenProtect;
    private int maxDisplayTimesDaily;
    private boolean openLockScreen;

    private String platform;
    private String rawJson;

    private String sourceId;

    public String stgId;

    public String style;

    public String type;

    private LockScreenAdConfig() {
    }

    public static LockScreenAdConfig fromJson(JSONObject data) {
        LockScreenAdConfig lockScreenAdConfig = new LockScreenAdConfig();
        int i = 0;
        lockScreenAdConfig.openLockScreen = data.optBoolean("openLockScreen", false);
        lockScreenAdConfig.lockScreenProtect = data.optInt("lockScreenProtect", 180000);
        lockScreenAdConfig.displayIntervalSeconds = data.optInt("displayIntervalSeconds", 0);
        lockScreenAdConfig.maxDisplayTimesDaily = data.optInt("maxDisplayTimesDaily", Integer.MAX_VALUE);
        lockScreenAdConfig.platform = data.optString("platform", "xiaomai");
        // This line and the adPosId read two lines below use the same key. Here a missing key
        // gives the literal fallback; optString without a fallback gives an empty string.
        lockScreenAdConfig.adPosIdDefault = data.optString("adPosId", "46");
        lockScreenAdConfig.sourceId = data.optString("sourceId");
        lockScreenAdConfig.adPosId = data.optString("adPosId");
        lockScreenAdConfig.contentPosId = data.optString("contentPosId");
        lockScreenAdConfig.contentPosName = data.optString("contentPosName");
        lockScreenAdConfig.type = data.optString("type");
        lockScreenAdConfig.style = data.optString("style");
        lockScreenAdConfig.stgId = data.optString("stgId");
        // Elements are read one index at a time with optString, so the list keeps the array's
        // order and length; for example ["a","b"] gives [a, b].
        JSONArray optJSONArray = data.optJSONArray("channelIds");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            lockScreenAdConfig.channelIds = new ArrayList<>(length);
            while (i < length) {
                int i2 = i + 1;
                List<String> list = lockScreenAdConfig.channelIds;
                list.add(optJSONArray.optString(i));
                i = i2;
            }
        }
        // Taken once at parse time, so later changes to data do not alter rawJson.
        String jSONObject = data.toString();
        lockScreenAdConfig.rawJson = jSONObject;
        return lockScreenAdConfig;
    }

    public final int getLockScreenProtectMillis() {
        // Multiplies the stored value by 1000 using int arithmetic; a stored 180 gives 180000.
        return this.lockScreenProtect * 1000;
    }

    public final boolean isOpenLockScreen() {
        return this.openLockScreen;
    }

    public final String getAdPosIdDefault() {
        return this.adPosIdDefault;
    }

    public final String getFirstChannelId() {
        List<String> list = this.channelIds;
        // Returns null both when channelIds was absent and when the array was empty.
        if (list != null && (list.isEmpty() ^ true)) {
            return this.channelIds.get(0);
        }
        return null;
    }

    public final long getDisplayIntervalMillis() {
        // Uses long multiplication, 1000L times the stored seconds; for example 30 gives 30000.
        return TimeUnit.SECONDS.toMillis(1L) * this.displayIntervalSeconds;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final int getMaxDisplayTimesDaily() {
        return this.maxDisplayTimesDaily;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final String getRawJson() {
        return this.rawJson;
    }
}
