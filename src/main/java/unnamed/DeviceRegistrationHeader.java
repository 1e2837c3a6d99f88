/*
 * Copies the bd_did, install_id and ssid strings from AppPrefs into a request object and adds a
 * register_time, returning true on every path that does not throw.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRegistrationHeader extends HeaderProvider {
    public final AppPrefs prefs;

    public DeviceRegistrationHeader(AppPrefs prefs, Utils utils) {
        super(true, false, false);
        this.prefs = prefs;
    }

    @Override
    public boolean fillParams(JSONObject jsonObject) throws JSONException {
        SharedPreferences sp = prefs.preferences;
        String deviceId = sp.getString("bd_did", null);
        Utils.put(jsonObject, "bd_did", deviceId);
        String installId = sp.getString("install_id", null);
        String openUdid = sp.getString("ssid", null);
        Utils.put(jsonObject, "install_id", installId);
        Utils.put(jsonObject, "ssid", openUdid);
        long registerTime = 0;
        long storedRegisterTime = sp.getLong("register_time", 0);
        // Keeps the stored time only while the ids it belongs to are present; otherwise clears it.
        if (Utils.isEmpty(installId) && (Utils.isEmpty(null) || Utils.isEmpty(deviceId)) || storedRegisterTime == 0) {
            registerTime = storedRegisterTime;
        } else {
            // The outgoing value stays 0 and the stored time is reset. apply() updates the
            // in-memory preferences at once and writes to disk later.
            sp.edit().putLong("register_time", 0).apply();
        }
        // Always written, even as 0.
        jsonObject.put("register_time", registerTime);
        return true;
    }
}
