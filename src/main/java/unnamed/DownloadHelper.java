/*
 * Starts file downloads into a subdirectory of the app cache, and pauses and restarts them as a
 * batch. startDownload builds each request, records it in activeTasks and starts it. pauseAll
 * pauses the running ones and turns each into a PendingDownload holding its url, its file name and
 * a weak reference to its first callback, then empties activeTasks. resumeAll feeds those records
 * back through startDownload. Every method that touches the two static lists is synchronized on
 * the class, so that one lock guards the shared state.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件下载辅助类
 */
public class DownloadHelper {
    private static final String logTag = StringDecoder.decode("");
    private static final String CACHE_DIR_NAME = StringDecoder.decode("");

    /**
     * Requests started since the last pauseAll; entries leave only when pauseAll clears the whole
     * list, finished or not.
     */
    private static final List<DownloadRequest> activeTasks = new ArrayList<>();
    private static final List<PendingDownload> pausedTasks = new ArrayList<>();

    /**
     * filePath2 is a file name relative to the download directory, not a full path. The request is
     * added to activeTasks before it starts so that pauseAll can find it. The caller's listener
     * hears only message-callback task changes and errors.
     */
    public static synchronized void startDownload(String url, String filePath2, final DownloadRequest.TaskCallback listener) {
        DownloadRequest request = DownloadManager2.getInstance().create(url);
        //设置下载请求
        activeTasks.add(request);
        // Downloads run on Wi-Fi only, and the url is the tag, so every log line names its
        // download.
        request.setPath(DownloadHelper.getDownloadPath(filePath2))
                .setTag(url)
                .setWifiOnly(true)
                .setBufferSize(3)
                .setMinProgressStep(1000)
                .setMessageCallback(new MinDurationMessageCallback() {
                    @Override
                    public void onTaskChanged(DownloadRequest request) {
                        if (listener != null)
                            listener.onTaskChanged(request);
                    }
                })
                .setListener(new DownloadListenerAdapter2() {
                    @Override
                    public void warning(DownloadRequest downloadRequest, Throwable throwable, int i, int i2) {
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + downloadRequest.getTag() + StringDecoder.decode("") + i + StringDecoder.decode("") + Thread.currentThread());
                    }

                    @Override
                    public void started(DownloadRequest downloadRequest) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadRequest.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void error(DownloadRequest downloadRequest, Throwable throwable) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + downloadRequest.getTag() + StringDecoder.decode("") + throwable.getMessage());
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + downloadRequest.getTag() + StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onTaskChanged(downloadRequest);
                        }
                    }

                    @Override
                    public void connected(DownloadRequest downloadRequest, int i, int i2) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadRequest.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void retry(DownloadRequest downloadRequest, int i, int i2) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadRequest.getTag() + StringDecoder.decode("") + i2 + StringDecoder.decode("") + i);
                    }

                    @Override
                    public void completed(DownloadRequest downloadRequest) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadRequest.getTag() + StringDecoder.decode(""));
                    }
                });
        request.start();
    }

    /**
     * 下载地址
     */
    public static String getDownloadDir() {
        return getCacheRoot() + File.separator + CACHE_DIR_NAME;
    }

    /**
     * 下载地址
     */
    public static String getDownloadPath(String file) {
        return getDownloadDir() + File.separator + file;
    }

    /**
     * 缓存的根目录, getCacheDir()
     */
    public static String getCacheRoot() {
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * 构建服务器缓存文件名字
     */
    public static String buildCacheFileName(String url) {
        // A null or empty url yields null, and getCachedPath then builds a path ending in the text
        // "null", since string concatenation prints a null reference that way.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The suffix runs from the last occurrence of the decoded marker to the end; if the marker
        // is absent, lastIndexOf gives -1 and substring throws. The url's hash plus this suffix
        // forms the file name.
        String suffix = url.substring(url.lastIndexOf(StringDecoder.decode("")));
        return EncodeUtils.hash(url) + suffix;
    }

    /**
     * 获取缓存的文件路径
     */
    public static String getCachedPath(String url) {
        return getDownloadPath(buildCacheFileName(url));
    }

    public static synchronized void pauseAll() {
        // Only running requests are recorded; the others are dropped when the list is cleared
        // below.
        for (DownloadRequest request : activeTasks) {
            if (request.isRunning()) {
                request.pause();
                PendingDownload obj = new PendingDownload();
                obj.url = request.getUrl();
                // Only the file name is kept, because startDownload rebuilds the full path from it
                // through getDownloadPath.
                obj.path = new File(request.getPath()).getName();

                // The first callback is held weakly, so if it has been collected, the download
                // resumes with a null listener.
                if (request instanceof MultiDownloadTask) {
                    MultiDownloadTask task = (MultiDownloadTask) request;
                    if (task.getTaskCallbacks() != null && task.getTaskCallbacks().size() > 0) {
                        obj.listenerRef = new WeakReference<>(task.getTaskCallbacks().get(0));
                    }
                }
                pausedTasks.add(obj);
            }
        }
        activeTasks.clear();
    }

    public static synchronized void resumeAll() {
        // startDownload takes the same class lock reentrantly and appends to activeTasks, not
        // pausedTasks, so this loop can restart downloads while iterating.
        for (PendingDownload obj : pausedTasks) {
            DownloadRequest.TaskCallback listener = obj.listenerRef != null ? obj.listenerRef.get() : null;
            LogUtils.logi(null, StringDecoder.decode("") + obj.url + StringDecoder.decode("") + obj.path);
            startDownload(obj.url, obj.path, listener);
        }
        pausedTasks.clear();
    }

    /**
     * Snapshot of a paused download; DownloadHelper reads and writes its private fields directly,
     * which Java permits for nested classes.
     */
    public static final class PendingDownload {
        private String url;
        private String path;
        private WeakReference<DownloadRequest.TaskCallback> listenerRef;

        private PendingDownload() {
        }
    }
}
