/*
 * Starts and tracks app downloads for ads through DownloadManager3 and shows a custom progress
 * notification with a pause or resume button for each download that asks for one. Each download is
 * keyed by its URL in downloadBeans. The inner listener turns DownloadManager3 callbacks into
 * notification updates, state hooks and statistics reports. The pause button's broadcast comes
 * back through actionReceiver. registerReceivers is run lazily from startDownload, so callbacks
 * and button clicks are only handled after the first download request. The downloadBeans monitor
 * guards needNotifyKeys and the per-bean throttle time.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.MustangDownloadBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdDownloadManager {

    private static volatile AdDownloadManager instance;
    /**
     * Used both as the action on the pause-button PendingIntent and in the receiver's
     * IntentFilter, so that clicks are delivered to actionReceiver.
     */
    private static final String downloadAction = StringDecoder.decode("");
    /**
     * Extra under which createPendingIntent stores the download URL.
     */
    private static final String extraKey = StringDecoder.decode("");
    /**
     * URLs whose downloads show a notification; it is a plain HashSet, so it is read and written
     * only while holding the downloadBeans lock.
     */
    private Set<String> needNotifyKeys = new HashSet<>();
    private volatile boolean receiverRegistered;
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<>();
    private DownloadListener downloadListener = new DownloadListenerImpl();
    private final Context appContext;
    /**
     * Passed to setWhen, so every notification shows the time this singleton was created rather
     * than when its download started.
     */
    private long createTime = System.currentTimeMillis();

    private AdDownloadManager(Context context) {
        // The application context is stored so that the singleton does not hold on to whatever
        // Activity the first caller passes in.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 默认下载监听
     */
    private class DownloadListenerImpl implements DownloadListener {

        @Override
        public void onDownloadFinished(String key) {
            // The notification is removed first because it uses the same id as showNotification,
            // which is taken from getDownloadState(key).
            cancelNotification(key);
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {
                onDownloadStateChanged(StringDecoder.decode(""), bean.getPackageName());
                // The APK is looked for at the path DownloadManager3 derives from the URL; the
                // install hook and the cache and impression reports run only if that file exists.
                File apk = new File(DownloadManager3.getFilePath(bean.getDownloadUrl()));
                if (appContext != null && apk.exists() && apk.isFile()) {
                    onDownloadStarted(StringDecoder.decode(""), bean.getPackageName());
                    AdPlanDto adPlanDto = bean.getAdPlanDto();
                    if (adPlanDto != null) {
                        StatisticsReporter.reportAdCache(adPlanDto.getStatisticsAdBean());
                        StatisticsReporter.reportImpression(adPlanDto.getStatisticsAdBean());
                    }
                }
            }
        }

        @Override
        public void onDownloadCancelled(String key) {
            cancelNotification(key);
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {
                onDownloadStateChanged(StringDecoder.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onDownloadStartedCallback(String key) {
            // Unlike finish and cancel, start and failure keep the notification and redraw it;
            // showNotification returns at once for URLs that are not in needNotifyKeys.
            showNotification(key);
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {
                onDownloadStateChanged(StringDecoder.decode(""), bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    StatisticsReporter.reportAdReady(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void onDownloadProgress(String key, int percent, long currentBytes) {
            // Takes the same lock as showNotification, so the throttle time is read and updated
            // together.
            synchronized (downloadBeans) {
                MustangDownloadBean bean = downloadBeans.get(key);
                if (bean != null) {
                    // Limits redraws to about one per second for each download. For example, after
                    // a draw at 5000 ms, progress at 5800 ms is skipped and progress at 6001 ms
                    // redraws and stores 6001.
                    if (System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                        showNotification(key);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        }

        @Override
        public void onDownloadFailed(String key) {
            showNotification(key);
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {
                onDownloadStateChanged(StringDecoder.decode(""), bean.getPackageName());
            }
        }
    }


    /**
     * 开始下载任务
     */
    private void startDownload(String downloadUrl, String appName, String packageName,
                               boolean needNotify, AdPlanDto adPlanDto) {
        LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + downloadUrl);
        // The bean must be stored before the listener is registered, so that callbacks for this
        // URL can find it.
        addTask(downloadUrl, appName, packageName, needNotify, adPlanDto);
        registerReceivers();
        // 已经安装过该应用，直接启动
        if (AppUtils2.isPackageInstalled(appContext, packageName)) {
            AppUtils2.launchPackage(appContext, packageName);
            onDownloadStateChanged(StringDecoder.decode(""), packageName);
        } else if (!DownloadManager3.isFileExists(downloadUrl)) {  // 不存在本地apk，则开始下载
            DownloadManager3.getInstance(appContext).download(downloadUrl, appName, false);
            ToastUtils2.makeText(appContext, StringDecoder.decode(""), 0).show();
        } else { // 本地已存在apk，直接安装
            File apk = new File(DownloadManager3.getFilePath(downloadUrl));
            AppUtils2.startFileIntent(appContext, apk);
            onDownloadStarted(StringDecoder.decode(""), packageName);
            if (adPlanDto != null) {
                StatisticsReporter.reportImpression(adPlanDto.getStatisticsAdBean());
            }
        }
    }


    private PendingIntent createPendingIntent(String url) {
        Intent intent = new Intent();
        intent.putExtra(extraKey, url);
        intent.setAction(downloadAction);
        intent.addCategory(appContext.getPackageName());
        // Shifting right by two turns the state value into the broadcast request code;
        // FLAG_UPDATE_CURRENT replaces the URL extra on a PendingIntent that already matches.
        int requestId = DownloadManager3.getDownloadState(url) >> 2;
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, requestId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext, requestId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private void cancelNotification(String url) {
        try {
            // Exceptions are caught and only printed, so a failure to cancel never reaches the
            // download callback.
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
            notificationManager.cancel(DownloadManager3.getDownloadState(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking on the volatile field builds exactly one instance; the context
     * argument only matters on the first call.
     */
    public static AdDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * 注册相关广播及监听
     */
    private void registerReceivers() {
        // The flag makes the install receiver, the DownloadManager3 listener and the broadcast
        // receiver register at most once for the life of the singleton.
        if (!receiverRegistered) {
            SceneAdSdk.registerInstallReceiver();
            DownloadManager3.getInstance(appContext).addListener(downloadListener);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(downloadAction);
            // Adding the host package as a category matches the category set in
            // createPendingIntent, so only this app's button intents pass the filter.
            intentFilter.addCategory(appContext.getPackageName());
            appContext.registerReceiver(actionReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(""))) {
                    String downloadUrl = intent.getStringExtra(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        // -2 表示已暂停
                        if (DownloadManager3.getDownloadStatus(downloadUrl) == -2) {
                            downloadSilently(downloadUrl, null, null);
                        } else {
                            DownloadManager3.getInstance(context).cancelDownload(downloadUrl);
                            showNotification(downloadUrl);
                        }
                    }
                }
            }
        }
    };


    /**
     * 显示通知栏
     */
    private void showNotification(String downloadUrl) {
        synchronized (downloadBeans) {
            // Silent downloads were never added to needNotifyKeys, so they return here without a
            // notification.
            if (!needNotifyKeys.contains(downloadUrl)) {
                return;
            }

            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean == null) {
                return;
            }

            try {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, StringDecoder.decode(""));
                RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                // The later setAutoCancel(true) overrides the earlier false, so tapping the
                // notification dismisses it.
                notificationBuilder.setAutoCancel(false)
                        .setCustomContentView(remoteViews)
                        .setWhen(createTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(""))
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                remoteViews.setTextViewText(R.id.download_name, bean.getAppName());

                long total = DownloadManager3.getTotalBytes(downloadUrl);
                long downloaded = DownloadManager3.getDownloadedBytes(downloadUrl);
                // The size line is built from the downloaded and total byte counts, each formatted
                // with 1 as the second argument to formatBytes.
                remoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(""), NumberUtils.formatBytes(downloaded, 1), NumberUtils.formatBytes(total, 1)));

                int percent = DownloadManager3.getDownloadPercent(downloadUrl);
                // The progress bar has a maximum of 100, so the percent is drawn directly.
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, percent, false);

                int status = DownloadManager3.getDownloadStatus(downloadUrl);
                String stateText = StringDecoder.decode("");
                String pauseText = StringDecoder.decode("");
                // Status -2 is the paused state, which swaps both the state label and the button
                // label.
                if (status == -2) {
                    pauseText = StringDecoder.decode("");
                    stateText = StringDecoder.decode("");
                }
                remoteViews.setTextViewText(R.id.download_state, stateText);
                remoteViews.setTextViewText(R.id.pause_btn, pauseText);
                remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(downloadUrl));

                Notification notification = notificationBuilder.build();
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));

                // From API 26 on, a notification needs a channel; the channel is created with low
                // importance and no vibration before each notify.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }


                // Uses the same id as cancelNotification, so later calls for a URL replace or
                // remove this notification rather than adding another one.
                int notifyId = DownloadManager3.getDownloadState(downloadUrl);
                notificationManager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addTask(String downloadUrl, String appName, String packageName,
                         boolean needNotify, AdPlanDto adPlanDto) {
        synchronized (downloadBeans) {
            // 防止重复下载，如果任务已在队列中，则直接返回
            if (downloadBeans.containsKey(downloadUrl)) {
                return;
            }

            downloadBeans.put(downloadUrl, new MustangDownloadBean(downloadUrl, appName, packageName, adPlanDto));
            if (needNotify) {
                needNotifyKeys.add(downloadUrl);
            }
        }
        DownloadTracker.getInstance().addPackage(packageName);
    }

    /**
     * 下载应用，显示通知栏进度
     */
    public void download(AdPlanDto adPlanDto) {
        // adPlanDto and its CommonAdDownloadInfo must not be null; the URL, app name, package and
        // notify flag all come from that info.
        CommonAdDownloadInfo info = adPlanDto.getCommonAdDownloadInfo();
        startDownload(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify()
                , adPlanDto);
    }

    /**
     * 静默下载
     */
    public void downloadSilently(String downloadUrl, String packageName, String appName) {
        // needNotify is false and there is no ad plan, so this path shows no notification and
        // sends no statistics reports.
        startDownload(downloadUrl, appName, packageName, false , null);
    }

    public boolean removeByPackage(String packageName) {
        // Iterating the key set of a ConcurrentHashMap while removing from it does not throw. Only
        // the first bean whose package matches is removed and reported, and packageName must not
        // be null because equals is called on it.
        Set<String> keys = downloadBeans.keySet();
        for (String key : keys) {
            MustangDownloadBean mustangDownloadBean = downloadBeans.get(key);
            if (mustangDownloadBean != null && packageName.equals(mustangDownloadBean.getPackageName())) {
                AdPlanDto adPlanDto = mustangDownloadBean.getAdPlanDto();
                if (adPlanDto != null) {
                    StatisticsReporter.reportAdInit(adPlanDto.getStatisticsAdBean());
                }
                downloadBeans.remove(key);
                return true;
            }
        }
        // Reached only when no stored download has this package.
        onDownloadStarted(StringDecoder.decode(""), packageName);
        return false;
    }

    /**
     * 下载应用安装状态改变
     *
     * @param type        状态类型
     * @param packageName 包名
     */
    public void onDownloadStateChanged(String type, String packageName) {}


    /**
     * @param type        状态类型
     * @param packageName 包名
     */
    public void onDownloadStarted(String type, String packageName) {
    }
}
