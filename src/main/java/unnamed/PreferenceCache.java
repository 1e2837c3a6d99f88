/*
 * Lazily created singleton over a SharedPrefs store. It keeps a list of file paths as one
 * separator-joined string, plus int and string values under prefixed keys. addFile appends a path
 * and a separator, getFilePaths splits the string back, and clear resets only the list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class PreferenceCache {

    private static final String KEY_NAME = StringDecoder.decode("");
    private static final String KEY_FILES = StringDecoder.decode("");
    public static final String SEPARATOR = StringDecoder.decode("");

    private SharedPrefs store;
    private String keyPrefix = StringDecoder.decode("");
    private static PreferenceCache instance;

    /**
     * Only the first caller's context builds the store; contexts passed later are ignored.
     */
    public static PreferenceCache getInstance(Context ctx) {
        if (instance == null) {
            synchronized (PreferenceCache.class) {
                if (instance == null) {
                    instance = new PreferenceCache(ctx);
                }
            }
        }
        return instance;
    }

    private PreferenceCache(Context ctx) {
        store = new SharedPrefs(ctx, StringDecoder.decode(""));
    }

    /**
     * The prefix is applied to keys for getInt and putValue, but not to the file-list key.
     */
    private String prefixed(String key) {
        return keyPrefix + key;
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Only the path list is reset; the prefixed values remain.
        store.putString(KEY_FILES, "");
    }

    /**
     * 获取文档路径数组
     */
    public String[] getFilePaths() {
        String filePaths = store.getString(KEY_FILES);
        // With no list stored, this returns null, not an empty array; split drops trailing empty
        // strings, so the separator that ends each add yields no extra entry.
        return !TextUtils.isEmpty(filePaths) ? filePaths.split(SEPARATOR) : null;
    }

    /**
     * 添加保存文档
     */
    public void addFile(File file) {
        // Each path is followed by the separator, so two adds store both paths, each with a
        // separator after it.
        String value = store.getString(KEY_FILES) + file.getAbsolutePath() + SEPARATOR;
        store.putString(KEY_FILES, value);
    }

    /**
     * 获取整型值
     */
    public int getInt(String key) {
        return store.getInt(prefixed(key));
    }

    /**
     * 存储数据
     */
    public void putValue(String key,String value) {
        store.putString(prefixed(key),value);
    }

}
