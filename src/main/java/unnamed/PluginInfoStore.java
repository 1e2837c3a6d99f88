/*
 * Singleton wrapper over a SharedPrefs file. It keeps a comma-joined list of file paths awaiting
 * deletion. It also keeps integer values under plugin keys built from a fixed prefix, so they stay
 * apart from the delete-list key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class PluginInfoStore {

    private static final String PREFS_NAME = "scenesdk_plugin";
    private static final String DELETE_LIST_KEY = "key_delete_list";
    private static final String SEPARATOR = ",";

    private static PluginInfoStore instance;
    private String PLUGIN_INFO_PREFIX = "key_plugin_info_";

    private SharedPrefs prefs;

    private PluginInfoStore(Context context) {
        prefs = new SharedPrefs(context, PREFS_NAME);
    }

    /**
     * Only the context from the first call creates the store; contexts passed later are ignored.
     */
    public static PluginInfoStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginInfoStore.class) {
                if (instance == null) {
                    instance = new PluginInfoStore(context);
                }
            }
        }

        return instance;
    }

    /**
     * For example, key "ver" is stored as "key_plugin_info_ver".
     */
    private String buildKey(String key) {
        return PLUGIN_INFO_PREFIX + key;
    }

    public void clearDeleteList() {
        prefs.putString(DELETE_LIST_KEY, "");
    }

    /**
     * Returns null rather than an empty array when nothing is stored. For "/a,/b," the split gives
     * ["/a", "/b"], because Java's split drops trailing empty strings.
     */
    public String[] getDeleteList() {
        String deleteList = prefs.getString(DELETE_LIST_KEY);
        if (!TextUtils.isEmpty(deleteList)) {
            return deleteList.split(SEPARATOR);
        }
        return null;
    }

    public void addToDeleteList(File delete) {
        // Appends the absolute path plus a comma with no duplicate check, so adding the same file
        // twice stores it twice. For example, an empty list plus "/x" becomes "/x,".
        String deleteList = prefs.getString(DELETE_LIST_KEY) + delete.getAbsolutePath() + SEPARATOR;
        prefs.putString(DELETE_LIST_KEY, deleteList);
    }

    public int getPluginInt(String key) {
        return prefs.getInt(buildKey(key));
    }

    public void putPluginInt(String key, int value) {
        prefs.putInt(buildKey(key), value);
    }
}
