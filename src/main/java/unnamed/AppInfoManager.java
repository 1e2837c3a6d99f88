/*
 * Keeps a process-wide registry of app entries keyed by app id, drives their status from loader
 * callbacks and package-install notices, and passes each change on to listeners. addAppInfo stores
 * an entry and, once per app key, a loader from LoaderFactory wired to the shared loaderCallback.
 * Loader outcomes and installs go through setAppStatus, which updates the entry, notifies result
 * callbacks on the UI thread and reports an event. Data listeners get a snapshot of all entries
 * after each add or remove. Because the constructor registers with EventBus, a foreground event
 * whose what is 1 can open a task dialog for entries in status -2.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表管理器
 *
 */
public class AppInfoManager {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Entries keyed by getAppId(); addAppInfo keeps the first entry stored for an id and ignores
     * later ones with the same id.
     */
    private Map<String, AppInfoProvider2> appInfos = new HashMap<>();
    /**
     * One loader per app key (getAppKey, not the app id), created lazily in addAppInfo, so entries
     * that share a key share one loader.
     */
    private Map<String, AppLoader> loaders = new HashMap<>();
    private List<ResultCallback> listeners = new LinkedList<>();
    /**
     * Shared by every loader and maps each outcome to a status: success to -2, failure to -1 and
     * warning to 0, while onComplete changes nothing.
     */
    private StringCallback loaderCallback = new StringCallback() {
        @Override
        public void onSuccess(String key) {
            setAppStatus(key, -2);
            AppInfoProvider2 appInfo = appInfos.get(key);
            if (appInfo != null) {
                // Toasts go through runOnUiThread so this works on whatever thread the loader
                // calls back on; the toast only shows if the key still has an entry.
                ThreadUtils.runOnUiThread(() -> {
                    ToastUtils2.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                });
            }
        }

        @Override
        public void onFailure(String key) {
            setAppStatus(key, -1);
        }

        @Override
        public void onWarning(String key) {
            setAppStatus(key, 0);
            LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode(""));
            AppInfoProvider2 appInfo = appInfos.get(key);
            if (appInfo != null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                // The status is already set and listeners are already queued at this point; only
                // the long toast waits the extra 250 ms.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    ToastUtils2.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }, 250L);
            }
        }

        @Override
        public void onComplete(String key) {

        }
    };


    private List<DataListener> dataListeners = new LinkedList<>();

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a partly built manager.
     */
    private static volatile AppInfoManager instance;

    /**
     * Runs once, through getInstance; the EventBus registration here is what routes
     * NotifyChangeForegroundEvent to handleChangeForeground.
     */
    private AppInfoManager() {
        SceneAdSdk.registerInstallReceiver();
        EventBus.getDefault().register(this);
    }

    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Per package name, how many TaskDialogs have been shown; checkAndShowDialog caps this at 2
     * and nothing here resets it.
     */
    private Map<String, Integer> dialogCounts = new HashMap<>();

    /**
     * 检查每个app的状态，满足条件弹出弹窗
     */
    private synchronized void checkAndShowDialog() {
        // Shows at most one dialog per call. The first entry in status -2 with a non-empty package
        // name and fewer than 2 earlier dialogs wins, its count goes up and the method returns.
        // Example: a package already shown twice is skipped and the next match is tried. With no
        // top activity nothing is shown and no count changes.
        Activity activity = SceneAdSdk.getTopActivity();
        if (activity == null) {
            return;
        }

        Collection<AppInfoProvider2> appInfoCollection = getAppInfoCollection();
        if (appInfoCollection == null) {
            return;
        }

        for (AppInfoProvider2 item : appInfoCollection) {
            if (item.getStatus() == -2 && !TextUtils.isEmpty(item.getPackageName())) {
                Integer count = dialogCounts.get(item.getPackageName());
                if (count == null) {
                    count = 0;
                }
                if (count < 2) {
                    new TaskDialog(activity).show();
                    dialogCounts.put(item.getPackageName(), count + 1);
                    return;
                }
            }
        }
    }

    private void notifyDataChanged() {
        // Copying the values gives listeners a snapshot that later adds or removes do not alter.
        LinkedList<AppInfoProvider2> data = new LinkedList<>(appInfos.values());
        for (DataListener listener : dataListeners) {
            listener.onDataChanged(data);
        }
    }

    private void notifyListeners(AppInfoProvider2 key) {
        for (ResultCallback listener : listeners) {
            listener.onResult(key);
        }
    }

    private void postDataChanged() {
        // Deferred to the UI thread, so a caller holding the lock returns before any data listener
        // runs.
        ThreadUtils.runOnUiThread(() -> {
            notifyDataChanged();
        });
    }

    /**
     * Unknown keys are ignored. The listener call is queued while the lock is held but runs later
     * on the UI thread, whereas reportStatus runs at once on the caller's thread.
     */
    private void setAppStatus(String key, int status) {
        synchronized (this) {
            final AppInfoProvider2 appInfo = appInfos.get(key);
            if (appInfo != null) {
                appInfo.setStatus(status);
                ThreadUtils.runOnUiThread(() -> {
                    notifyListeners(appInfo);
                });
                reportStatus(appInfo.getAppName(), status);
            }
        }
    }

    /**
     * Builds a two-entry map of the app name and an operation label chosen by status: -2, 1 and 2
     * each get their own label, and any other status keeps the default set first.
     */
    private void reportStatus(String appName, int status) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), appName);
        String operationName = StringDecoder.decode("");
        switch (status) {
            case -2:
                operationName = StringDecoder.decode("");
                break;
            case 1:
                operationName = StringDecoder.decode("");
                break;
            case 2:
                operationName = StringDecoder.decode("");
                break;
        }
        map.put(StringDecoder.decode(""), operationName);
        AdEventReporter.getInstance(SceneAdSdk.getApplication()).reportEventWithMap(StringDecoder.decode(""), map);
    }

    /**
     * 安装成功
     *
     * @param packageName 包名
     */
    public void onPackageInstalled(String packageName) {
        /*
        按照匹配规则，全部检查一下是否符合条件，全部要改变app状态
         */
        synchronized (this) {
            // Matches on package name, not on map key, so every entry with that package moves to
            // status 1; calling setAppStatus from inside this block works because Java monitors
            // are reentrant.
            for (Map.Entry<String, AppInfoProvider2> appInfoEntry : appInfos.entrySet()) {
                AppInfoProvider2 value = appInfoEntry.getValue();
                if (value != null && TextUtils.equals(value.getPackageName(), packageName)) {
                    setAppStatus(appInfoEntry.getKey(), 1);
                    // The toast is looked up by the package name as a map key, so it only shows
                    // when an entry's app id equals that package name.
                    AppInfoProvider2 appInfo = appInfos.get(packageName);
                    if (appInfo != null) {
                        ThreadUtils.runOnUiThread(() -> {
                            ToastUtils2.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            }
        }
    }

    /**
     * Null and repeated callbacks are ignored; notifyListeners walks this list on the UI thread.
     */
    public void addListener(ResultCallback callback) {
        if (callback != null) {
            synchronized (this) {
                if (!listeners.contains(callback)) {
                    listeners.add(callback);
                }
            }
        }
    }

    /**
     * Null and repeated listeners are ignored; each one later gets a full snapshot from
     * notifyDataChanged.
     */
    public void addDataListener(DataListener dataListener) {
        if (dataListener != null) {
            synchronized (this) {
                if (!dataListeners.contains(dataListener)) {
                    dataListeners.add(dataListener);
                }
            }
        }
    }

    /**
     * 获取APP信息
     */
    public AppInfoProvider2 getAppInfo(String key) {
        return appInfos.get(key);
    }

    /**
     * Returns the map's live values view, not a copy, so it reflects later adds and removes; the
     * lock covers only fetching it.
     */
    public Collection<AppInfoProvider2> getAppInfoCollection() {
        synchronized (this) {
            return appInfos.values();
        }
    }

    public void removeListener(ResultCallback callback) {
        if (callback != null) {
            synchronized (this) {
                listeners.remove(callback);
            }
        }
    }


    /**
     * 添加appInfo，key = appInfo.getAppId()，已存在的key不会被覆盖
     */
    public void addAppInfo(AppInfoProvider2 appInfo) {
        // The loader for the app key is created before the duplicate-id check, so it exists even
        // when the entry itself is ignored. Example: adding two entries with id "a" keeps the
        // first, yet data listeners are notified both times.
        if (appInfo != null) {
            synchronized (this) {
                String key = appInfo.getAppKey();
                AppLoader loader = loaders.get(key);
                if (loader == null) {
                    AppLoader create = LoaderFactory.create(key);
                    // Each new loader gets the shared loaderCallback before it is stored, so its
                    // outcomes go through setAppStatus.
                    create.setCallback(loaderCallback);
                    loaders.put(key, create);
                }

                if (!(appInfos.containsKey(appInfo.getAppId()))) {
                    appInfos.put(appInfo.getAppId(), appInfo);
                }
                postDataChanged();
            }
        }
    }

    public void removeAppInfo(AppInfoProvider2 appInfo) {
        if (appInfo != null) {
            // Removes by getAppId, the same key addAppInfo stored under; the loader for the
            // entry's app key stays in loaders.
            removeAppInfoByKey(appInfo.getAppId());
        }
    }

    public void removeDataListener(DataListener dataListener) {
        if (dataListener != null) {
            synchronized (this) {
                dataListeners.remove(dataListener);
            }
        }
    }

    public void removeAppInfoByKey(String key) {
        synchronized (this) {
            // Removing a key that is not present still posts a data-changed snapshot.
            appInfos.remove(key);
            postDataChanged();
        }
    }

    public void validateAppInfo(AppInfoProvider2 appInfo) {
        if (appInfo != null && TextUtils.isEmpty(appInfo.getAppId())) {
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread; only events whose getWhat() is 1 lead to a
     * dialog check, and null or other events are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(NotifyChangeForegroundEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 1) {
            checkAndShowDialog();
        }
    }
}
