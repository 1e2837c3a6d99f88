// Stand-in for the maker's SDK LogUtils: logs through android.util.Log.
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class LogUtils {
    private static final String DEFAULT_TAG = "SceneAdSdk";

    private LogUtils() {
    }

    private static String tag(String tag) {
        return tag != null ? tag : DEFAULT_TAG;
    }

    public static boolean isLogEnable() {
        return true;
    }

    public static void logv(String tag, String msg) {
        Log.v(tag(tag), String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, Throwable throwable) {
        Log.e(tag(tag), String.valueOf(throwable), throwable);
    }

    /** A log file of this name in the app's files folder. */
    public static LocalLog saveLocal(String fileName) {
        return new LocalLog(fileName);
    }

    public static final class LocalLog {
        private final String fileName;

        LocalLog(String fileName) {
            this.fileName = fileName;
        }

        /** Appends the text to the file (called in this obfuscated form by the code). */
        public void OooO0O0(String text) {
            File file = new File(SceneAdSdk.getApplication().getFilesDir(), fileName);
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(text);
            } catch (IOException e) {
                Log.e(DEFAULT_TAG, "cannot write " + file, e);
            }
        }
    }
}
