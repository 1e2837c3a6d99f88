/*
 * Keeps a ConfigSource value, read once when the class loads, and a flag that starts as true.
 */
package unnamed;

public class AppConfig2 {
    public static final String configValue = sdk.core.config.runtime.ConfigSource.getValue();

    public static boolean enabled = true;
}
