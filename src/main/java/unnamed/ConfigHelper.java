/*
 * Static shortcuts that forward each configuration query to the object that
 * ConfigStore2.getInstance returns for the given context.
 */
package unnamed;

import android.content.Context;

public class ConfigHelper {
    
    public static boolean isFeatureEnabled(Context context) {
        // Each call fetches the instance again, so no ConfigStore2 reference is kept here.
        return ConfigStore2.getInstance(context).isFeatureEnabled();
    }
    
    public static String getDefaultString(Context context) {
        return ConfigStore2.getInstance(context).getDefaultString();
    }
    
    public static String getSecondaryString(Context context) {
        return ConfigStore2.getInstance(context).getSecondaryString();
    }
    
    public static String getStoredValue(Context context, String key) {
        return ConfigStore2.getInstance(context).getStoredValue(key);
    }
    
    public static String getStoredValueOrDefault(Context context, String key) {
        return ConfigStore2.getInstance(context).getStoredValueOrDefault(key);
    }
}
