/*
 * Gates plugin setup behind a static enabled flag that starts false, so setEnabled(true) must run
 * before any other call has an effect. updateAndInitPlugins updates and initializes directly,
 * while initPluginsThrottled lets at most one run start per thirty-minute window.
 */
package unnamed;

import android.content.Context;

import com.cyz.virtualapk.hostlib.PluginAPI;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 插件初始化管理类
 */
public class PluginInitializer {
    private static final long REINIT_INTERVAL_MILLIS = 30 * 60 * 1000L; // 重新初始化最小间隔 30分钟
    private static long lastInitTime; // 上次初始化时间（未初始化时为0）
    private static boolean enabled;

    private static final int DEFAULT_RETRY_COUNT = 30;

    /**
     * 配置Plugin的BaseContext
     */
    public static void attachPluginBaseContext(Context base) {
        if (enabled) {
            PluginAPI.attachBaseContext(base);
        }
    }

    /**
     * 预加载插件
     */
    public static void preload(Context context) {
        if (enabled) {
            PluginFileUtils.copyAssets(context);
        }
    }

    /**
     * 更新并初始化所有插件
     */
    public static void updateAndInitPlugins(Context context) {
        if (enabled) {
            PluginUpdater pluginUpdater = new PluginUpdater(context);
            pluginUpdater.update(PluginAPI.getHostVersion(), null, null);
            PluginAPI.initPlugins(context);
        }
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void initPluginsThrottled(final Context context) {
        // 插件禁用
        if (!enabled) {
            return;
        }

        // 流量控制
        synchronized (PluginInitializer.class) {
            // The check and the time stamp happen under one lock, so concurrent callers cannot
            // both pass. Example: the first call, with lastInitTime 0, proceeds; ten minutes later
            // 600000 ms ≤ 1800000 ms, so that call is skipped; after 31 minutes a call runs again.
            if (lastInitTime != 0 && System.currentTimeMillis() - lastInitTime <= REINIT_INTERVAL_MILLIS) {
                LogUtils.logw(EncodedStrings.decode(""),
                        EncodedStrings.decode(""));
                return;
            }
            // The time is recorded before the update starts, so a failed or slow update still
            // blocks further runs for the full interval.
            lastInitTime = System.currentTimeMillis();
        }

        // 更新插件，完成后初始化插件
        PluginDownloadManager.getInstance(context).updatePlugins(context, PluginAPI.getHostVersion(), new PluginDownloadManager.OnCompleteListener() {
            @Override
            public void onComplete() {
                // Plugins are initialized only after the download manager reports that the update
                // is complete.
                PluginAPI.initPlugins(context);
            }
        });
    }
}
