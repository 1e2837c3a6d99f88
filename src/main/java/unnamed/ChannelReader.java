/*
 * Resolves the distribution channel string of the installed APK and caches it in static fields.
 * getChannel tries, in order, the cached value, a debug channel from CacheStore, ApkChannelReader,
 * and finally the name of a prefixed zip entry in the APK. If all of these fail, it uses a default
 * from the tool config service. getChannelExtra returns the part after a separator in another
 * prefixed entry name. The scans open the APK at the application's sourceDir and keep the last
 * matching entry name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道包获取工具类
 */
public class ChannelReader {

    /**
     * Cached resolved channel; once it is non-empty, getChannel returns it without further
     * lookups.
     */
    private static String channel;
    /**
     * 默认渠道
     */
    private static String channelDefault;

    /**
     * 获取apk中的信息
     */
    private static String channelEntry;
    /**
     * 获取apk中的信息
     */
    private static String channelEntryCache;

    private final static String channelEntryPrefix;
    private final static String channelEntrySuffix;

    static {
        channelEntryPrefix = ObfuscationStringUntil.getString("");
        channelEntrySuffix = ObfuscationStringUntil.getString("");
        // Resolved once at class load through ProviderRouter; it is empty when no config service
        // is available.
        channelDefault = ProviderRouter.getInstance().getToolConfigService() == null ? "" : ProviderRouter.getInstance().getToolConfigService().getDefaultChannel();
    }


    /**
     * 获取渠道值，如果匹配不到，就返回默认值。
     */
    public static String getChannel(Context context) {

        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 调试模式下优先使用 CacheStore 中的渠道，且不缓存
        if (DebugConfig.isDebugEnabled()) {
            String debugChannel = CacheStore.getChannel();
            if (!TextUtils.isEmpty(debugChannel)) {
                DebugLog.dWithTag(ObfuscationStringUntil.getString(""), ObfuscationStringUntil.getString("") + debugChannel);
                // 返回渠道号
                return debugChannel;
            }
        }

        // Written to the static cache at once, so a non-empty result here holds for the rest of
        // the process.
        channel = ApkChannelReader.getChannel(context);
        DebugLog.dWithTag(ObfuscationStringUntil.getString(""), ObfuscationStringUntil.getString("") + channel);

        if (TextUtils.isEmpty(channel)) {
            // The zip scan runs only once. scanChannelEntry leaves channelEntry at least as the
            // empty string, so the split below never sees null.
            if (channelEntry == null) {
                scanChannelEntry(context);
            }
            // Limit 2 splits only at the first separator, so the channel keeps any later
            // separators. An entry with no separator gives one piece, and the default channel is
            // used.
            String[] entryChannelArr = channelEntry.split(ObfuscationStringUntil.getString(""), 2);
            if (entryChannelArr.length >= 2) {
                channel = entryChannelArr[1];
            }
            if (TextUtils.isEmpty(channel)) {
                channel = channelDefault;
            }
            DebugLog.dWithTag(ObfuscationStringUntil.getString(""), ObfuscationStringUntil.getString("") + channel);
            // 返回渠道号
            return channel;
        }
        return channel;
    }

    /**
     * 渠道中的扩展信息, 会移出前缀，获取后缀的值
     */
    public static String getChannelExtra(Context context) {
        // The cache is filled on first use. A failed scan leaves the empty string, which splits
        // into one piece, so the fallback string is returned.
        if (channelEntryCache == null) {
            getExtraChannel(context);
        }
        String extraChannel = ObfuscationStringUntil.getString("");
        try {
            String[] extraChannelArr = channelEntryCache.split(ObfuscationStringUntil.getString(""), 2);
            if (extraChannelArr.length >= 2) {
                return extraChannelArr[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraChannel;
    }

    private static synchronized void scanChannelEntry(final Context context) {
        // 这里渠道号是写在这个文件的文件名上的
        String file = context.getApplicationInfo().sourceDir;
        String startWith = ObfuscationStringUntil.getString("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(startWith)) {
                    // There is no break, so when several entries share the prefix the last one in
                    // zip order wins.
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Set in finally so that even after an IOException the value is non-null and later
            // calls don't rescan.
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
    }

    /**
     * Unlike scanChannelEntry, this method is public and unsynchronized and rescans the APK on
     * every call, overwriting channelEntryCache whenever an entry matches.
     */
    public static String getExtraChannel(final Context context) {
        // 这里渠道号是写在这个文件的文件名上的
        String file = context.getApplicationInfo().sourceDir;
        String startWith = ObfuscationStringUntil.getString("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(startWith)) {
                    channelEntryCache = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelEntryCache == null) {
                channelEntryCache = "";
            }
        }
        return channelEntryCache;
    }
}
