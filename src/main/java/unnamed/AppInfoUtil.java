/*
 * Static access to one private SharedPreferences file holding long and string values. Every getter
 * and setter goes through sp, so all keys share that file, and getAppName, getAppInfo and
 * getLongValue are plain aliases over the same store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用本地记录（SharedPreferences）
 */
public class AppInfoUtil {

    private static final String SP_NAME = "app_info_util";

    /**
     * Opens the file through the application context, so an Activity or Service context reaches
     * the same preferences and is not kept.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    /**
     * apply writes to disk in the background: the value can be read back at once, but may be lost
     * if the process dies right after.
     */
    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * 向服务端上报应用信息；上报服务不在本工程内，不做记录
     */
    public static void sendAppInfo(Context context, String event, String value) {
    }

    /**
     * 记录一次点击；上报服务不在本工程内，不做记录
     */
    public static void recordClick(Context context, String page, String element) {
    }

    /**
     * 记录一次事件；上报服务不在本工程内，不做记录
     */
    public static void recordEvent(Context context, String event, String value) {
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string; getAppName and getAppInfo return exactly this
        // value for the same key.
        return sp(context).getString(key, "");
    }

    public static String getAppName(Context context, String key) {
        return getString(context, key);
    }

    public static String getAppInfo(Context context, String key) {
        return getString(context, key);
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return getLong(context, key, defValue);
    }
}
