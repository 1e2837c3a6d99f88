/*
 * Reads channel data stored in the installed APK. Each public lookup takes the APK path from
 * ApplicationInfo.sourceDir and passes that File to ChannelReader2, which returns either a
 * key/value map or an ApkChannelInfo. Nothing is cached, so every call resolves the path again and
 * reads the file again. A missing or empty path gives null rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkChannelReader {
    private ApkChannelReader() {
    }

    @Nullable
    public static String getChannelValue(@NonNull Context context, @NonNull String str) {
        // When no map could be read, every key lookup gives null.
        final Map<String, String> channelMap = readChannelMap(context);

        return channelMap == null ? null : channelMap.get(str);
    }

    @Nullable
    private static String getApkSourcePath(@NonNull Context context)  {
        String sourceDir = null;

        // Any Throwable raised while fetching ApplicationInfo is swallowed and reported as a null
        // path.
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            sourceDir = applicationInfo.sourceDir;
        } catch (Throwable unused) {
        }
        return sourceDir;
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelOrDefault(context, null);
    }

    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String str) {
        final ApkChannelInfo channelInfo = readChannelInfo(context);

        // The default is used only when no info object is read; an info object whose channel is
        // null still returns null.
        return channelInfo == null ? str : channelInfo.getChannel();
    }

    @Nullable
    public static Map<String, String> readChannelMap(@NonNull Context context) {
        final String apkSourcePath = getApkSourcePath(context);

        if (TextUtils.isEmpty(apkSourcePath)) {
            return null;
        }
        return ChannelReader2.readJsonMap(new File(apkSourcePath));
    }

    @Nullable
    public static ApkChannelInfo readChannelInfo(@NonNull Context context) {
        final String apkSourcePath = getApkSourcePath(context);

        if (TextUtils.isEmpty(apkSourcePath)) {
            return null;
        }
        return ChannelReader2.readChannelInfo(new File(apkSourcePath));
    }
}
