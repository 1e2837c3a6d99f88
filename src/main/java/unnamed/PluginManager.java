/*
 * Lazily created singleton that fetches a plugin list for an ad position, downloads each plugin,
 * tidies the plugin directory and then runs the caller's callback. initPlugins returns at once
 * outside the main process. Otherwise it prepares the directory and requests the list, and
 * downloadPlugins starts one download per entry. Each download callback counts down a shared latch
 * and fills the result or failure list, while a background task waits on the latch and then calls
 * onPluginsReady. That method saves the lists, removes plugin files not in the result list,
 * records the status map on the first load only, and posts the callback to the main thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class PluginManager {
    private static PluginManager sInstance;
    private Context context;
    private HostCommerceRequest requester;
    private int positionId;
    /**
     * Per-URL outcome. Every URL is set to false before downloads start, then to true or false as
     * each callback reports. The same map is returned by getStatusOf and getDownloadStatus.
     */
    private Map<String, Boolean> downloadStatus;
    /**
     * Set once onPluginsReady runs, whether or not any plugin succeeded.
     */
    private boolean loaded;
    /**
     * Guards completeInit so the status map is recorded only after the first completed load.
     */
    private boolean scheduled;

    /**
     * The requester gets the application context, while the context field keeps the context
     * exactly as passed in.
     */
    private PluginManager(Context context) {
        requester = new HostCommerceRequest(context.getApplicationContext());
        downloadStatus = new HashMap<>();
        this.context = context;
        this.loaded = false;
        this.scheduled = false;
    }

    /**
     * Static entry point that initPlugins' list callback uses to start downloadPlugins on a given
     * manager.
     */
    public static void startPlugins(PluginManager manager, Context context, List list, Runnable runnable) {
        manager.downloadPlugins(context, list, runnable);
    }

    public static Map getStatusOf(PluginManager manager) {
        return manager.downloadStatus;
    }

    /**
     * Removes every file in the plugin directory through FileCacheManager. This runs when no
     * plugin path came back.
     */
    private void clearPluginDir() {
        File pluginDir = new File(PluginFileUtils.getPluginDir(requester.getContext()));
        if (pluginDir.exists() && pluginDir.isDirectory()) {
            for (File file : pluginDir.listFiles()) {
                FileCacheManager.getInstance().remove(file);
            }
        }
    }

    /**
     * Uses the directory of the first result path and removes the files there that end in one of
     * two decoded suffixes and whose absolute path is not in the list, compared
     * case-insensitively. Example: with results dir/a and dir/b, and a file dir/c with a matching
     * suffix, only dir/c is removed.
     */
    private void deleteStaleFiles(List<String> pluginPaths) {
        if (pluginPaths != null && pluginPaths.size() > 0) {
            File pluginFile = new File(pluginPaths.get(0));
            File pluginDir = pluginFile.getParentFile();
            if (pluginDir.exists() && pluginDir.isDirectory()) {
                File[] files = pluginDir.listFiles(pathname -> {
                    String path = pathname.getAbsolutePath();
                    boolean isPlugin = path.endsWith(StringDecoder.decode("")) || path.endsWith(StringDecoder.decode(""));
                    boolean inList = false;
                    for (String result : pluginPaths) {
                        if (path.equalsIgnoreCase(result)) {
                            inList = true;
                            break;
                        }
                    }
                    if (!inList && isPlugin) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + path);
                    }
                    return isPlugin && !inList;
                });
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        FileCacheManager.getInstance().remove(file);
                    }
                }
            }
        }
    }

    /**
     * Double-checked creation. The first caller's context builds the instance, and contexts passed
     * later are ignored.
     */
    public static PluginManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (PluginManager.class) {
                if (null == sInstance) {
                    sInstance = new PluginManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Compares the current process name with the package name, which Android uses as the main
     * process's default name.
     */
    private boolean isMainProcess(Context context) {
        String currProcessName = SceneAdSdk.getCurrentProcessName(context);
        String mainProcess = context.getPackageName();
        return TextUtils.equals(currProcessName, mainProcess);
    }

    private void downloadPlugins(Context context, List<PluginListBean> dataList, Runnable runnable) {
        // Marks every URL false first, so the status map lists each plugin before its callback
        // runs.
        initDownloadStatus(dataList);
        StringBuilder urls = new StringBuilder();
        PluginFileHelper.prepareFiles(context, dataList);
        // A null or empty list skips downloading and calls onPluginsReady with null lists and a
        // null runnable. In that case the caller's onDone is never run.
        if (null == dataList || dataList.size() <= 0) {
            onPluginsReady(null, null, false, null);
        } else {
            PluginFileHelper.recordPluginUrls(context, dataList);

            final List<String> results = new ArrayList<>();
            final List<String> failures = new ArrayList<>();
            // One count per entry. onAllDownloaded proceeds only after every download has called
            // back once, whether it succeeded or failed.
            final CountDownLatch latch = new CountDownLatch(dataList.size());
            final AtomicInteger failedCount = new AtomicInteger(0);
            // Starts true, but each success overwrites it with that download's hasUpdate. The
            // final value therefore reflects the last success to report, not all of them.
            final AtomicBoolean success = new AtomicBoolean(true);

            for (final PluginListBean bean : dataList) {
                urls.append(bean.getUrl()).append("\r\n");
                PluginFileUtils.DownloadCallback callback = new PluginFileUtils.DownloadCallback() {
                    @Override
                    public void onSuccess(String md5, String plugin, boolean hasUpdate) {
                        success.set(hasUpdate);
                        latch.countDown();
                        results.add(plugin);
                        getStatusOf(PluginManager.this).put(bean.getUrl(), true);
                        File pluginFile = new File(plugin);
                        // Stores the plugin's md5 in the preference cache, keyed by the plugin's
                        // file name.
                        PreferenceCache.getInstance(context).putValue(pluginFile.getName(), md5);
                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + error);
                        latch.countDown();
                        failedCount.incrementAndGet();
                        failures.add(bean.getUrl());
                        getStatusOf(PluginManager.this).put(bean.getUrl(), false);
                        PluginFileHelper.recordDownloadError(context, error);
                    }
                };

                PluginFileUtils.download(context, bean, callback);
            }

            // The wait runs on a background executor, so the caller of downloadPlugins is not
            // blocked by latch.await.
            AsyncExecutor.execute(() -> onAllDownloaded(latch, results, failedCount, failures, success, runnable));

        }

        String urlList = urls.toString();
        // When there are no entries, a decoded placeholder is logged instead of an empty string.
        String info = TextUtils.isEmpty(urlList) ? StringDecoder.decode("") : urlList;
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + info);
    }

    private void onAllDownloaded(CountDownLatch latch, List<String> results, AtomicInteger failedCount, final List<String> failures, AtomicBoolean success, Runnable runnable) {
        try {
            // If the wait is interrupted, it ends early and onPluginsReady runs with whatever
            // results have arrived so far.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + results.size() + StringDecoder.decode("") + failedCount.get() + StringDecoder.decode(""));
        onPluginsReady(results, failures, success.get(), runnable);
    }

    private void onPluginsReady(List<String> plugins, List<String> failures, boolean success, Runnable runnable) {
        // The lists are saved even when null, which is the case for an empty plugin list.
        PluginFileHelper.savePluginLists(context, plugins, failures);
        if (plugins != null && plugins.size() > 0) {
            PluginFileHelper.markPlugins(context, plugins, success);
        }
        loaded = true;
        //删除废弃插件
        if (null == plugins || plugins.size() == 0) {
            // With no successful plugin, the whole directory is cleared; otherwise only the files
            // outside the result list go.
            clearPluginDir();
        } else {
            deleteStaleFiles(plugins);
        }
        // Only the first completed load records status. Later loads skip completeInit because
        // scheduled is already true.
        if (!isScheduled()) {
            setScheduled(true);
            completeInit();
        }
        //只有插件下载完成后，才通知后续回调
        if (runnable != null) {
            // The callback is posted to the main thread because this method normally runs on the
            // executor thread after the latch.
            ThreadUtils.runOnMainThread(runnable);
        }
    }

    private void initDownloadStatus(List<PluginListBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            for (PluginListBean bean : dataList) {
                downloadStatus.put(bean.getUrl(), false);
            }
        }
    }

    /**
     * Records the positionId set by initPlugins together with the current per-URL map.
     */
    private void completeInit() {
        //记录开关
        PluginFileHelper.recordStatus(context, positionId, getDownloadStatus());
        //初始化完成
        setScheduled(true);
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public Map<String, Boolean> getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * A null response gives the callback an empty list. A JSONException while reading the list
     * field is only printed, leaving the callback with neither success nor error.
     */
    public void loadPluginList(int position, ResultCallback4<List<PluginListBean>> callback) {
        requester.requestCommerceInfo(position, info -> {
            if (null == info) {
                ResultDispatcher.dispatchSuccess(callback, new ArrayList<>());
                return;
            }
            try {
                List<PluginListBean> dataList = JSON.parseArray(info.getString(StringDecoder.decode("")), PluginListBean.class);
                ResultDispatcher.dispatchSuccess(callback, dataList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> ResultDispatcher.dispatchError(callback, error.getMessage()));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public void initPlugins(Context context, int position, Runnable onDone) {
        // Stored before the process check, so positionId changes even when a non-main process
        // returns early.
        this.positionId = position;
        if (!isMainProcess(context)) {
            return;
        }
        //准备目录环境，检测安装
        PluginFileHelper.prepareEnvironment(context);
        PluginFileHelper.checkInstall(context);
        //下载，先初始化完成
        loadPluginList(position, new ResultCallback4<List<PluginListBean>>() {
            @Override
            public void onSuccess(List<PluginListBean> dataList) {
                startPlugins(PluginManager.this, context, dataList, onDone);
            }

            @Override
            public void onFail(String reason) {
                // When the list request fails, only the reason is logged and onDone is never run.
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + reason);
            }
        });
    }
}
