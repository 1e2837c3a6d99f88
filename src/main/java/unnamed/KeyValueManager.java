/*
 * Holds one lazily created SharedPrefs wrapper for the process and reads or writes a single string
 * entry in it, logging each write.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Key value manager singleton class
 */
public class KeyValueManager {

    public static final String STORE_NAME = StringDecoder.decode("");

    private static KeyValueManager instance;

    private SharedPrefs store;

    private KeyValueManager(Context context) {
        store = new SharedPrefs(context, StringDecoder.decode(""));
    }

    /**
     * 获取实例
     *
     * @param context 上下文
     * @return 实例
     */
    public static KeyValueManager getInstance(Context context) {
        // The context passed on the first call builds the instance, and contexts passed later are
        // ignored.
        if (instance == null) {
            instance = new KeyValueManager(context);
        }
        return instance;
    }

    /**
     * 读取保存的值
     *
     * @return string
     */
    public String getStoredValue() {
        return store.getString(StringDecoder.decode(""));
    }

    /**
     * 保存值
     *
     * @param clazz 要保存的值
     */
    public void setStoredValue(String clazz) {
        // Logs the value before it is stored.
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + clazz);
        store.putString(StringDecoder.decode(""), clazz);
    }
}
