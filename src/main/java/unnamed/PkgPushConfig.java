/*
 * Holds one package's push settings: a priority, a package name and an interval in seconds.
 * readFromJson fills all three from a JSON object, and toJson writes them back under the same
 * keys, so the two form a round trip.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PkgPushConfig {
    private int priority;
    private String pkgName;
    private int intervalSeconds;//秒s

    private void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }


    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    public void readFromJson(JSONObject jsonObject) {
        // optInt and optString do not throw, so a missing or non-numeric priority or interval
        // becomes 0 instead of failing the whole read.
        this.setPriority(jsonObject.optInt("priority"));
        this.setPkgName(jsonObject.optString("pkgName"));
        this.setIntervalSeconds(jsonObject.optInt("intervalSeconds"));
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPriority() {
        return priority;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("priority", getPriority());
            json.put("pkgName", getPkgName());
            json.put("intervalSeconds", getIntervalSeconds());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
