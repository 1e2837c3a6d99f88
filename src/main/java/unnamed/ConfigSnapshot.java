/*
 * Keeps channel, version, token and device id, and compares them with a JSON copy saved through
 * PrefsHelper. isChanged reports true when nothing is saved, when the saved text is not valid
 * JSON, or when channel, version or token differ. save writes the current values in the same Gson
 * form that isChanged reads back, so each check compares against the last save.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ConfigSnapshot {

    private String channel;
    private String version;
    private String token;
    private String deviceId;

    public ConfigSnapshot(String channel, String version, String token, String deviceId){
        this.channel = channel;
        this.version = version;
        this.token = token;
        this.deviceId = deviceId;
    }

    /**
     * deviceId is left out, so a new device id alone does not count as a change.
     */
    private boolean isSameConfig(ConfigSnapshot config){
        return  TextUtils.equals(config.channel, this.channel) &&
                TextUtils.equals(config.version, this.version) &&
                TextUtils.equals(config.token, this.token);

    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public boolean isChanged(){
        String lastConfigStr = PrefsHelper.getConfigSnapshot();
        // A first run, with nothing saved, always counts as changed.
        if (TextUtils.isEmpty(lastConfigStr)){
            return true;
        }else {
            ConfigSnapshot lastConfig = null;
            try {
                lastConfig = new Gson().fromJson(lastConfigStr, ConfigSnapshot.class);
            } catch (JsonSyntaxException e) {
                return true;
            }
            return !isSameConfig(lastConfig);
        }
    }

    public String getChannel() {
        return channel;
    }

    public void save(){
        PrefsHelper.saveConfigSnapshot(this.toJson3());
    }

    /**
     * Gson writes all four private fields under their field names, and that is the form isChanged
     * parses back.
     */
    public String toJson3(){
        return new Gson().toJson(this);
    }
}
