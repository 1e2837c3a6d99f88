/*
 * Holds a key, a value and an enabled flag, all set once by the constructor; only getters follow,
 * so an instance never changes afterwards.
 */
package unnamed;

/**
 * 键、值与启用状态的实体类.
 */
public class ConfigItem2 {
    private String key;
    private String value;
    private boolean enabled;

    public ConfigItem2(String key, String value, boolean enabled) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
