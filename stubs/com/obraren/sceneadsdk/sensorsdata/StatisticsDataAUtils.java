// Stand-in for the maker's ad SDK analytics helpers: device facts and merging of event properties.
package com.obraren.sceneadsdk.sensorsdata;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;

public final class StatisticsDataAUtils {
    private StatisticsDataAUtils() {
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? null : manufacturer.trim();
    }

    /** Same as {@link #getManufacturer()} (called in this obfuscated form by the code). */
    public static String OooO00o() {
        return getManufacturer();
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The screen width in the display's natural orientation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        return isTurned(rotation) ? height : width;
    }

    /** The screen height in the display's natural orientation. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    /** Same as {@link #getScreenWidth(int, int, int)} (called in this obfuscated form by the code). */
    public static int OooO0OO(int rotation, int width, int height) {
        return getScreenWidth(rotation, width, height);
    }

    /** Same as {@link #getScreenHeight(int, int, int)} (called in this obfuscated form by the code). */
    public static int OooO0O0(int rotation, int width, int height) {
        return getScreenHeight(rotation, width, height);
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /** Copies every property of source into dest. */
    public static void mergeProperties(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    /** Same as {@link #mergeProperties} (called in this obfuscated form by the code). */
    public static void OooO0o0(JSONObject source, JSONObject dest) throws JSONException {
        mergeProperties(source, dest);
    }

    /** Adds the properties to a user profile (called in this obfuscated form by the code). */
    public static void OooO0o(JSONObject properties, JSONObject profile) throws JSONException {
        mergeProperties(properties, profile);
    }
}
