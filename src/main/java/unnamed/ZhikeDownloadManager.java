/*
 * Tracks app downloads started from ad items, keeps a progress notification for each one and
 * passes finished files to the install reminder. startDownloadInternal records a bean per tag in
 * downloadBeans and registers the download listener and broadcast receiver once. It then launches
 * the installed package, opens a file that already exists, or starts a new download. The listener
 * reacts to task events by redrawing or cancelling the notification, and the notification's button
 * sends a broadcast back to actionReceiver, which resumes or cancels the task. enqueueDownloads
 * runs a filtered batch one item at a time, starting each next download from the previous task's
 * callback.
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
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadBean;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ZhikeDownloadManager {
    /**
     * The action and the extra key are used together by createPendingIntent, by registerReceiver's
     * filter and by actionReceiver, so all three must agree on them.
     */
    private static final String downloadAction;
    private static final String extraPackageName;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    private static volatile ZhikeDownloadManager instance;

    static {
        downloadAction = StringDecoder.decode("");
        extraPackageName = StringDecoder.decode("");
    }

    private final Context appContext;
    private volatile boolean registered;
    /**
     * Holds the tags whose downloads get a notification; showProgressNotification returns early
     * for any other tag. Only addDownload with addNotification true adds to it, and it does so
     * under the downloadBeans lock.
     */
    private Set<String> notifiedPackages = new HashSet<>();
    /**
     * Keyed by task tag. addDownload keeps the first bean stored for a tag and ignores later calls
     * for the same tag.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();
    /**
     * Receives task events once registerReceiver has added it to the download task manager. Each
     * handler looks up the bean by tag; if no bean is recorded, it does nothing beyond the
     * notification step.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onFinished(String taskTag) {
            cancelNotification(taskTag);
            ZhikeDownloadBean bean = downloadBeans.get(taskTag);
            if (bean != null) {
                onDownloadStarted(StringDecoder.decode(""), bean.getPackageName());
                InstallAppData data = new InstallAppData();
                data.setAdSource(StringDecoder.decode(""));
                data.setPackageName(bean.getPackageName());
                data.setFilePath(DownloadTaskManager.getFilePath(bean.getDownloadUrl()));
                // The install reminder gets the file path before the existence check below, so it
                // is scanned even when the file is missing.
                InstallReminderManager.getInstance().scan(data);
                File file = new File(DownloadTaskManager.getFilePath(bean.getDownloadUrl()));
                // The completion hook runs only when the downloaded path exists and is a regular
                // file, not a directory.
                if (appContext != null && file.exists() && file.isFile()) {
                    onDownloadComplete(StringDecoder.decode(""), bean.getPackageName());
                }
            }
        }

        @Override
        public void onFailed(String taskTag) {
            cancelNotification(taskTag);
            ZhikeDownloadBean bean = downloadBeans.get(taskTag);
            if (bean != null) {
                onDownloadStarted(StringDecoder.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onStarted(String taskTag) {
            showProgressNotification(taskTag);
            ZhikeDownloadBean bean = downloadBeans.get(taskTag);
            if (bean != null) {
                onDownloadStarted(StringDecoder.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onProgress(String taskTag, int percent, long total) {
            // Redraws at most once per second per bean. With the last update at 5000 ms, an event
            // at 5800 is skipped and one at 6100 redraws and stores 6100. Holding the
            // downloadBeans lock keeps the time check and the update together.
            synchronized (downloadBeans) {
                ZhikeDownloadBean bean = downloadBeans.get(taskTag);
                if (bean != null) {
                    if (System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                        showProgressNotification(taskTag);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        }

        @Override
        public void onPaused(String taskTag) {
            showProgressNotification(taskTag);
            ZhikeDownloadBean bean = downloadBeans.get(taskTag);
            if (bean != null) {
                onDownloadStarted(StringDecoder.decode(""), bean.getPackageName());
            }
        }
    };
    /**
     * Set once at construction and used as the timestamp of every notification, so redraws never
     * change the time shown.
     */
    private long createTime = System.currentTimeMillis();
    /**
     * Handles taps on the notification button. A task whose status is -2 is restarted through
     * startDownload without names; any other status cancels the task and redraws its notification.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Broadcasts without an action are dropped here, before the equals call below would
            // throw on a null action.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(downloadAction)) {
                String tag = intent.getStringExtra(extraPackageName);
                if (!TextUtils.isEmpty(tag)) {
                    if (DownloadTaskManager.getDownloadStatus(tag) == -2) {
                        // The names are null here, but addDownload keeps the bean already recorded
                        // for this tag, so the stored names survive.
                        startDownload(tag, null, null);
                    } else {
                        DownloadTaskManager.getInstance(context).cancelDownload(tag);
                        showProgressNotification(tag);
                    }
                }
            }
        }
    };
    /**
     * ConcurrentHashMap rejects null keys and values, so putAdPlan with a null argument, or
     * hasAdPlan with a null name, throws NullPointerException.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();

    /**
     * Only the application context is kept, so the long-lived singleton never holds an activity
     * passed in by a caller.
     */
    private ZhikeDownloadManager(Context context) {
        appContext = context.getApplicationContext();
    }

    private PendingIntent createPendingIntent(String tag) {
        Intent intent = new Intent();
        intent.putExtra(extraPackageName, tag);
        intent.setAction(downloadAction);
        // The category matches the one registerReceiver adds to its filter, so that filter accepts
        // this broadcast.
        intent.addCategory(appContext.getPackageName());
        // The request code is the task state shifted right by two; for example, a state of 12
        // gives 3. FLAG_UPDATE_CURRENT then replaces the extras of any existing pending intent
        // that has the same code and intent.
        int requestCode = DownloadTaskManager.getDownloadState(tag) >> 2;
        // The tracking helper calls before and after getBroadcast receive the same arguments as
        // the real call.
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private void cancelNotification(String tag) {
        try {
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
            // Uses the same id as showProgressNotification, so it removes that tag's notification.
            // Any failure is printed and swallowed.
            int id = DownloadTaskManager.getDownloadState(tag);
            notificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether putAdPlan stored a plan for the package, and fires the completion hook when
     * it did.
     */
    public boolean hasAdPlan(String packageName) {
        boolean has = adPlans.get(packageName) != null;
        if (has) {
            onDownloadComplete(StringDecoder.decode(""), packageName);
        }
        return has;
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance
     * whatever context they pass.
     */
    public static ZhikeDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The registered flag makes every call after the first a no-op, so the listener and the
     * receiver are each added once.
     */
    private void registerReceiver() {
        if (!registered) {
            DownloadTaskManager.getInstance(appContext).addListener(downloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(downloadAction);
            intentFilter.addCategory(appContext.getPackageName());
            appContext.registerReceiver(actionReceiver, intentFilter);
            registered = true;
        }
    }

    /**
     * Rebuilds the whole notification on every call from the task manager's current byte counts,
     * percent and status. The progress bar has 100 steps and is filled to the task's percent.
     */
    private void showProgressNotification(String tag) {
        synchronized (downloadBeans) {
            if (!notifiedPackages.contains(tag)) {
                return;
            }
            ZhikeDownloadBean bean = downloadBeans.get(tag);
            if (bean == null) {
                return;
            }
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, StringDecoder.decode(""));
                RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                // setAutoCancel is called twice in this chain, and the later value, true, is the
                // one the builder keeps.
                builder.setAutoCancel(false).setCustomContentView(views).setWhen(createTime).setOngoing(false).setAutoCancel(true).setChannelId(StringDecoder.decode("")).setSmallIcon(android.R.drawable.stat_sys_download);
                views.setTextViewText(R.id.download_name, bean.getAppName());
                long total = DownloadTaskManager.getTotalBytes(tag);
                long downloaded = DownloadTaskManager.getDownloadedBytes(tag);
                views.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(""), NumberUtils.formatBytes(downloaded, 1), NumberUtils.formatBytes(total, 1)));
                int percent = DownloadTaskManager.getDownloadPercent(tag);
                views.setProgressBar(R.id.download_notification_progressbar, 100, percent, false);
                int downloadStatus = DownloadTaskManager.getDownloadStatus(tag);
                String btnTxt = StringDecoder.decode("");
                String stateText = StringDecoder.decode("");
                // Status -2 switches in the other button and state texts; it is the same status
                // the receiver treats as "restart" instead of "cancel".
                if (downloadStatus == -2) {
                    btnTxt = StringDecoder.decode("");
                    stateText = StringDecoder.decode("");
                }
                views.setTextViewText(R.id.download_state, stateText);
                views.setTextViewText(R.id.pause_btn, btnTxt);
                views.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(tag));
                Notification notification = builder.build();
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
                // Channels exist only from Android O onward. Creating a channel that already
                // exists on each redraw keeps the existing channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                // The id is the same task state that cancelNotification uses to remove this
                // notification.
                int notificationId = DownloadTaskManager.getDownloadState(tag);
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for a tag that is already recorded, so neither the notification flag nor the
     * tracker call is repeated. The tracker call runs outside the lock.
     */
    private void addDownload(String tag, String appName, String packageName, boolean addNotification) {
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(tag)) {
                return;
            }
            downloadBeans.put(tag, new ZhikeDownloadBean(tag, appName, packageName));
            if (addNotification) {
                notifiedPackages.add(tag);
            }
        }
        DownloadTracker.getInstance().trackDownload(packageName);
    }

    public void onDownloadStarted(String adSource, String packageName) {
    }

    public void onDownloadComplete(String adSource, String packageName) {
    }

    /**
     * This public entry never adds the tag to notifiedPackages, so a download started here shows
     * no progress notification unless an earlier call added the tag.
     */
    public void startDownload(String tag, String packageName, String appName) {
        startDownloadInternal(tag, appName, packageName, false);
    }

    /**
     * The bean is recorded and the listener registered before branching, so events from a download
     * started below can find the bean.
     */
    public void startDownloadInternal(String tag, String appName, String packageName, boolean addNotification) {
        LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + tag);
        addDownload(tag, appName, packageName, addNotification);
        registerReceiver();
        if (AppUtils.isPackageInstalled(appContext, packageName)) {
            AppUtils.launchPackage(appContext, packageName);
            onDownloadStarted(StringDecoder.decode(""), packageName);
        } else {
            // A file that already exists is opened as an install intent and given to the install
            // reminder instead of being downloaded again.
            if (!DownloadTaskManager.isFileExists(tag)) {
                DownloadTaskManager.getInstance(appContext).download(tag, appName, false);
                ToastUtils.makeText(appContext, StringDecoder.decode(""), 0).show();
            } else {
                File file = new File(DownloadTaskManager.getFilePath(tag));
                AppUtils.startFileIntent(appContext, file);
                onDownloadComplete(StringDecoder.decode(""), packageName);
                InstallAppData data = new InstallAppData();
                data.setAdSource(StringDecoder.decode(""));
                data.setPackageName(packageName);
                data.setFilePath(DownloadTaskManager.getFilePath(tag));
                InstallReminderManager.getInstance().scan(data);
            }
        }
    }

    /**
     * Filters the list in order. An item is accepted only while fewer than limit items are
     * accepted, its URL is not a key in downloadBeans, its package is not installed and no file
     * exists for its URL. For example, five eligible items with limit 2 accept the first two; a
     * limit of 0 or less accepts none, so the method logs and returns.
     */
    public void enqueueDownloads(final List<AdDownloadItem> list, final int limit) {
        final List<AdDownloadItem> items = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        StringBuilder tmp = new StringBuilder();
        for (AdDownloadItem item : list) {
            filter.append(StringDecoder.decode("")).append(item.getPackageName()).append(StringDecoder.decode(""));
            if (items.size() >= limit
                    || downloadBeans.containsKey(item.getDownloadUrl())
                    || AppUtils.isPackageInstalled(appContext, item.getPackageName())
                    || DownloadTaskManager.isFileExists(item.getDownloadUrl())
                    ) {
                LogUtils.logw(null, StringDecoder.decode("") + item.getPackageName());
                continue;
            }
            items.add(item);
            tmp.append(StringDecoder.decode("")).append(item.getPackageName()).append(StringDecoder.decode("")).append(item.getDownloadUrl()).append(StringDecoder.decode(""));
        }
        LogUtils.logw(null, StringDecoder.decode("") + limit + StringDecoder.decode("") + filter.toString());
        if (items.size() == 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        LogUtils.logi(null, StringDecoder.decode("") + items.size() + StringDecoder.decode("") + tmp.toString());
        // One callback serves the whole batch. index points at the item whose task just changed;
        // each call reports that item, advances index and starts the next item with this same
        // callback, so the downloads run one after another.
        DownloadRequest.TaskCallback callback = new DownloadRequest.TaskCallback() {
            private int index = 0;

            @Override
            public void onTaskChanged(DownloadRequest task) {
                // The callback re-adds itself and clears the task's listener before it inspects
                // the task.
                task.addCallback(this);
                task.setListener(null);
                // A non-null extra at key 999 selects the first event report; otherwise the second
                // one is sent.
                if (task.getExtra(999) != null) {
                    LogUtils.loge(null, StringDecoder.decode("") + index + StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + task.getPath());
                    AdDownloadItem currentItem = items.get(index);
                    reportDownloadEvent(StringDecoder.decode(""), currentItem);
                } else {
                    LogUtils.logi(null, StringDecoder.decode("") + index + StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + task.getPath());
                    AdDownloadItem currentItem = items.get(index);
                    reportDownloadEvent(StringDecoder.decode(""), currentItem);
                }
                index++;
                if (index < items.size()) {
                    AdDownloadItem newItem = items.get(index);
                    LogUtils.logi(null, StringDecoder.decode("") + index + StringDecoder.decode("") + newItem.getPackageName() + StringDecoder.decode("") + newItem.getDownloadUrl());
                    reportDownloadEvent(StringDecoder.decode(""), newItem);
                    DownloadTaskManager.getInstance(appContext).startDownload(newItem.getDownloadUrl(), newItem.getPackageName(), this);
                } else {
                    LogUtils.logi(null, StringDecoder.decode("") + index + StringDecoder.decode(""));
                }
            }
        };

        // Only the first accepted item is started here; the callback starts each of the rest.
        AdDownloadItem newItem = items.get(0);
        LogUtils.logi(null, StringDecoder.decode("") + newItem.getPackageName() + StringDecoder.decode("") + newItem.getDownloadUrl());
        DownloadTaskManager.getInstance(appContext).startDownload(newItem.getDownloadUrl(), newItem.getPackageName(), callback);
    }

    /**
     * Any exception while reporting is swallowed, so a reporting failure never stops the batch
     * callback.
     */
    public void reportDownloadEvent(String event, AdDownloadItem item) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), event);
            params.put(StringDecoder.decode(""), item.getPackageName());
            AdReportManager.getInstance(appContext).reportEvent(String.valueOf(item.getId()), item.getSource(), item.getExtra(), params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces any plan already stored for the same package name.
     */
    public void putAdPlan(String packageName, AdPlanDto planDto) {
        adPlans.put(packageName, planDto);
    }
}
