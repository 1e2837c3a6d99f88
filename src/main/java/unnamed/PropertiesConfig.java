/*
 * Lazily created singleton that loads a Properties file from StorageKeys.CACHE_PATH, but only when
 * DebugFlags is enabled, and exposes two string values from it. With the flag off, properties
 * stays null and both getters return an empty string without reading it. A missing or unreadable
 * file is printed and leaves properties empty, so lookups return their "" default.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class PropertiesConfig {
    private static final String PRIMARY_KEY = StringDecoder.decode("");
    private static final String SECONDARY_KEY = StringDecoder.decode("");
    private static PropertiesConfig instance;
    private Properties properties;

    public static PropertiesConfig getInstance() {
        if (instance == null) {
            synchronized (PropertiesConfig.class) {
                if (instance == null) {
                    instance = new PropertiesConfig();
                }
            }
        }
        return instance;
    }

    private PropertiesConfig() {
        if (DebugFlags.isEnabled()) {
            properties = new Properties();
            try {
                properties.load(new FileInputStream(StorageKeys.CACHE_PATH));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public String getPrimaryValue() {
        return DebugFlags.isEnabled() ? properties.getProperty(SECONDARY_KEY, "") : "";
    }

    public String getSecondaryValue() {
        return DebugFlags.isEnabled() ? properties.getProperty(PRIMARY_KEY, "") : "";
    }
}
