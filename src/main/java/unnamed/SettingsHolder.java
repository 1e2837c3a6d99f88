/*
 * Mutable wrapper that passes a SceneSettings reference around. Its public field can be replaced
 * at any time.
 */
package unnamed;

public class SettingsHolder {
    public SceneSettings settings;

    public SettingsHolder(SceneSettings sceneSettings) {
        this.settings = sceneSettings;
    }
}
