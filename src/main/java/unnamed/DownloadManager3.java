/*
 * Wraps DownloadManager2 in one process-wide instance that starts downloads into per-URL file
 * paths, answers status and progress queries, and shows or cancels progress notifications. Every
 * query maps a URL to an id through getDownloadState and passes that id to DownloadManager2.
 * download attaches one shared taskListener, created lazily by ensureListener. That listener posts
 * each event to the registered DownloadListeners on the main thread and updates a notification
 * only for URLs added with link set. The lock field guards the listener list and the URL list.
 * startDownload uses its own logging listener and a caller-supplied callback instead.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager3 {


    public static final String TAG = "";

    /**
     * A single listener shared by every task started through download. It stays null until
     * ensureListener first runs.
     */
    private DownloadListenerBase2 taskListener;
    /**
     * A zero-length array used only as a monitor. It guards listeners and urls, and the event
     * callbacks hold it while dispatching.
     */
    private final byte[] lock = new byte[0];

    /**
     * Created on the first addListener call. Until then it is null and the callbacks skip
     * dispatch.
     */
    private List<DownloadListener> listeners;
    private Context context;
    /**
     * URLs whose tasks get a progress notification. download adds to it when link is true.
     */
    private ArrayList<String> urls = new ArrayList<>();

    private static volatile DownloadManager3 sInstance = null;

    /**
     * The context argument is used only by the call that creates the instance and is ignored on
     * later calls.
     */
    public static DownloadManager3 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadManager3.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager3(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Passed to DownloadManager2 as the thread limit once its service is bound.
     */
    private static final int MAX_THREADS = 5;
    /**
     * Used as the progress scale in percent calculations, and also as the value for the post
     * interval and sub-package size settings.
     */
    private static final int MAX_SPEED_PERCENT = 100;
    private static final int MAX_PERCENT = 100;

    private DownloadManager3(Context context) {
        // Keeps the application context, so the long-lived singleton holds no reference to a
        // shorter-lived component's context.
        this.context = context.getApplicationContext();

         DownloadManager2.setup(this.context);
         DownloadManager2.setPostInterval(MAX_SPEED_PERCENT);
         DownloadManager2.setSubPackageSize(MAX_SPEED_PERCENT);
        // The thread limit is set only from the bind callback, so it is applied only when this
        // constructor starts the binding.
        if (!DownloadManager2.getInstance().isServiceConnected()){
             DownloadManager2.getInstance().bindService(new Runnable() {
                 @Override
                 public void run() {
                      DownloadManager2.getInstance().setMaxThreadCount(MAX_THREADS);
                 }
             });
         }

        // SystemClock.currentThreadTimeMillis measures the constructing thread's running time.
        // This value becomes the "when" time of every notification.
        startTime = SystemClock.currentThreadTimeMillis();
        SceneAdSdk.registerInstallReceiver();
    }

    /**
     * Despite its name, this returns the id that DownloadUtils.generateId derives from the URL and
     * its file path. Every DownloadManager2 lookup in this class uses this id.
     */
    public static int getDownloadState(String url) {
        return DownloadUtils.generateId(url, getFilePath(url));
    }


    /**
     * Returns an empty string for a null or empty URL. Otherwise the URL is split on a decoded
     * separator, which String.split treats as a regular expression. If that gives more than one
     * piece, the last piece with a decoded prefix becomes the suffix. The path is then the
     * directory constant, a file separator, EncodeUtils.OooO0o of the whole URL, and that suffix.
     */
    public static String getFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String suffix = "";
        String[] split = url.split(StringDecoder.decode(""));
        if (split.length > 1) {
            suffix = StringDecoder.decode("") + split[split.length - 1];
        }
        suffix.length();
        return IConstants.o0OO00O.OooO0o0 + File.separator + EncodeUtils.OooO0o(url) + suffix;
    }

    /**
     * Multiplies as long before dividing, and integer division truncates. For example, 250 of 1000
     * bytes gives 250 * 100 / 1000 = 25, and 999 of 1000 gives 99. Returns 0 when either count is
     * zero or negative.
     */
    public static int getDownloadPercent(String url) {
        long downloadedBytes = DownloadManager2.getInstance().getSoFarBytes(getDownloadState(url));
        long totalBytes = DownloadManager2.getInstance().getTotalBytes(getDownloadState(url));
        int progress = 0;
        if (totalBytes > 0 && downloadedBytes > 0) {
            progress = (int) (downloadedBytes * MAX_SPEED_PERCENT / totalBytes);
        }
        return progress;
    }

    public static long getDownloadedBytes(String url) {
        return DownloadManager2.getInstance().getSoFarBytes(getDownloadState(url));
    }

    public static long getTotalBytes(String url) {
        return DownloadManager2.getInstance().getTotalBytes(getDownloadState(url));
    }


    public static int getDownloadStatus(String url) {
        return DownloadManager2.getInstance().getStatus(getDownloadState(url), getFilePath(url));
    }

    public static boolean isFileExists(String url) {
        File file = new File(getFilePath(url));
        return file.exists();
    }

    public static boolean isDownloaded(String url) {
        int status = getDownloadStatus(url);
        // True for status values 1, 2, 3 and 6 only; any other value gives false.
        return status == 1 || status == 6 || status == 2 || status == 3;
    }

    /**
     * ensureListener must run first so that taskListener is non-null when it is attached. Every
     * start forces a re-download. The URL is recorded for notifications only after the task has
     * been started.
     */
    public void download(String url, final String tag, boolean link) {
        ensureListener();
        DownloadManager2.getInstance().create(url)
                .setPath(getFilePath(url))
                .setTag(tag)
                .setForceReDownload(true)
                .setListener(taskListener)
                .start();

        if (link) {
            synchronized (lock) {
                urls.add(url);
            }
        }
    }


    /**
     * Does nothing before the first addListener call. Removal uses List.remove, so it matches by
     * equals.
     */
    public void removeListener(final DownloadListener listener) {
        synchronized (lock) {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Null or empty URLs are ignored. Otherwise the task is cancelled by the same id that the
     * queries use.
     */
    public void cancelDownload(String url) {
        if (TextUtils.isEmpty(url))
            return;

        DownloadManager2.getInstance().cancel(getDownloadState(url));
    }

    /**
     * Adding the same listener twice keeps one entry (checked with contains), so it is notified
     * once per event.
     */
    public void addListener(final DownloadListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }

            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }


    /**
     * Set once in the constructor and passed to setWhen for each notification.
     */
    private final long startTime;
    /**
     * Cached by loadAppIcon and reloaded if the bitmap has been recycled.
     */
    private Bitmap appIcon;

    // Forwards task events to the registered listeners and updates the notification of tracked URLs.
    private void ensureListener() {
        // Created only once, so every task started through download reports to the same listener
        // object.
        if (taskListener == null) { 
            taskListener = new DownloadListenerBase2() {


                @Override
                public void onCompleted(final DownloadRequest task) {

                    // Each listener call is posted through ThreadUtils.runInMainThread. The loop
                    // holds lock, so the list cannot change while the posts are being made.
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener item : listeners) {
                                ThreadUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        item.onDownloadCompleted(task.getUrl());
                                    }
                                });
                            }
                        }

                        // Only URLs added with link set have a notification to cancel, and its id
                        // is the task id.
                        if (urls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                        // Runs for every completed task, tracked or not, with a File built from
                        // task.getETag().
                        AppUtils2.startFileIntent(context,new File(task.getETag()));
                    }
                }

                @Override
                public void onError(final DownloadRequest task, Throwable error) {

                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener item : listeners) {
                                ThreadUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        item.onDownloadFailed(task.getUrl());
                                    }
                                });
                            }
                        }

                        // On error the tracked notification is removed rather than updated.
                        if (urls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                    }
                }

                @Override
                public void onPaused(final DownloadRequest task, int preStatus, int status) {

                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener item : listeners) {
                                ThreadUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        item.onDownloadPaused(task.getUrl());
                                    }
                                });
                            }
                        }

                        // Pause, pending and progress events refresh the notification instead of
                        // cancelling it.
                        if (urls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }


                @Override
                public void onPending(final DownloadRequest task, int status, int oldStatus) {

                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener item : listeners) {
                                ThreadUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        item.onDownloadPending(task.getUrl());
                                    }
                                });
                            }
                        }

                        if (urls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                public void onProgress(final DownloadRequest task, int bytesRead, int totalBytes) {

                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener item : listeners) {
                                // The percent given to listeners is the downloaded length times
                                // 100 divided by the elapsed milliseconds, or 0 when either value
                                // is not positive. It is recomputed for each listener and captured
                                // by the Runnable.
                                long total = task.getElapsedMs();
                                long released = task.getDownloadedLength();
                                int percent = (int) (total > 0 && released > 0 ? (released * MAX_SPEED_PERCENT / total) : 0);
                                ThreadUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The task's retry count is passed as the third argument.
                                        item.onDownloadProgress(task.getUrl(), percent, task.getRetryCount());
                                    }
                                });
                            }
                        }

                        if (urls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                // Warnings are not forwarded to listeners and do not touch the notification.
                @Override
                public void onWarn(final DownloadRequest task) {

                }
            };
        }
    }


    /**
     * Cancels the notification posted under the task id. Any exception is printed and swallowed.
     */
    private void cancelNotification(DownloadRequest task) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            notificationManager.cancel(task.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(DownloadRequest task) {
        try {
            // setAutoCancel is called twice, and the later true is the one that holds.
            // setOngoing(false) lets the user dismiss the notification.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_download_notification_layout);
            mBuilder.setAutoCancel(false)
                    .setCustomContentView(contentView)
                    .setWhen(startTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(""))
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            Bitmap appIcon = loadAppIcon();
            int speed = 0;

            // The speed text shows the retry count only when the status is 3, and 0 otherwise. The
            // value is multiplied by 1024 before being formatted as a size.
            if (task.getStatus() == 3) {
                speed = task.getRetryCount();
            }
            long total = task.getElapsedMs();
            long released = task.getDownloadedLength();
            // Same formula as the listener percent, on the MAX_PERCENT scale that matches the
            // progress bar maximum set below. For example, 30 and 120 give 30 * 100 / 120 = 25.
            int percent = (int) (total > 0 && released > 0 ? (released * MAX_PERCENT / total) : 0);


            // The title format string takes the task tag as its argument.
            contentView.setTextViewText(R.id.sceneadsdk_download_notification_title, String.format(context.getResources().getString(R.string.sceneadsdk_download_notification_title), task.getTag()));
            contentView.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, appIcon);
            contentView.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(StringDecoder.decode(""), SizeFormatUtils.formatSize(speed * 1024)));
            contentView.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, MAX_PERCENT, percent, false);
            contentView.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format(StringDecoder.decode(""), SizeFormatUtils.formatSize(released), SizeFormatUtils.formatSize(total)));

            Notification notification = mBuilder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            // On API 26 and later, the channel is created before posting. Calling this again with
            // the same id does not create a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
            // Using the task id as the notification id means each update replaces the previous
            // one, and lets cancelNotification remove it.
            int id = task.getId();
            notificationManager.notify(id, notification);
            // Reports the posted notification to the Sensors Data push tracking helper.
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this rather than on lock, so the icon cache has its own monitor. If the
     * drawable is null, the previous cached value is returned unchanged.
     */
    private Bitmap loadAppIcon() {
        synchronized (this) {
            if (appIcon == null || appIcon.isRecycled()) {
                Drawable drawable = AppUtils2.getAppIconDrawable(context, context.getPackageName());
                if (drawable != null) {
                    appIcon = ((BitmapDrawable) drawable).getBitmap();
                }
            }
            return appIcon;
        }
    }

    /**
     * Unlike download, this attaches a per-call listener that only logs, so registered
     * DownloadListeners and notifications are not involved. The callback is also the finish
     * listener, and onError passes the task to it too. The task gets 3 retries, a progress
     * interval of 1000 and an extra header.
     */
    public void startDownload(final String url, final String tag, final DownloadRequest.TaskCallback callback) {
        DownloadManager2.getInstance().create(url)
                .setPath(getFilePath(url))
                .setTag(tag)
                .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .setForceReDownload(true)
                .setRetryTimes(3)
                .setProgressInterval(1000)
                .setFinishListener(callback)
                .setListener(new DownloadListenerAdapter2() {

                    @Override
                    public void onCompleted(final DownloadRequest task) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onError(final DownloadRequest task, Throwable error) {
                        LogUtils.loge(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + error.getMessage());
                        LogUtils.logw(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        callback.onTaskChanged(task);
                    }

                    @Override
                    public void onPaused(final DownloadRequest task, int preStatus, int status) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onRetry(final DownloadRequest task, Throwable error, int preStatus, int status) {
                        LogUtils.logw(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + preStatus + StringDecoder.decode("") + Thread.currentThread());
                        // When a retry follows status 3, extra key 999 is set to true on the task.
                        if (preStatus == 3) {
                            task.setExtra(999, true);
                        }
                    }

                    @Override
                    public void onProgress(final DownloadRequest task, int bytesRead, int totalBytes) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + bytesRead);
                    }

                    @Override
                    public void onWarn(final DownloadRequest task) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }
                })
                .start();
    }

}
