/*
 * Keeps an in-memory list of ApkInfo entries, parsed from files of one extension under
 * PathConstants.ROOT_PATH, and reports list changes as numbered events through sendEvent and
 * sendEventMessage. getInstance creates a single instance, which starts a HandlerThread; full
 * scans, deletions, file-event updates and package-broadcast handling all run as tasks on its
 * handler. The constructor also starts directory observers for the whole tree and registers a
 * broadcast receiver. File events rebuild the entries for the affected path, and broadcasts
 * refresh the enabled flag and category of the entries for one package. destroy quits the thread
 * and clears the list, and releaseInstance also drops the singleton.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用数据管理类
 */
public class ScanEventCenter extends BaseComponent {
    private final boolean reservedFlag;
    private final boolean reservedOption;
    private final String reservedKey;
    private final String reservedName;
    private Context context;
    private HandlerThread workerThread;
    private Handler workerHandler;
    /**
     * Set as the delegate of every directory observer, so this one object filters file names and
     * event codes for the entire watched tree.
     */
    private FileEventObserver fileObserver;
    /**
     * Holds one observer per directory, filled by addObserversRecursively on the worker thread
     * inside startFileWatching.
     */
    private ArrayList<FileEventObserver> fileObservers;
    /**
     * Stays null until a scan or a file event creates it. scanApkFiles treats null as "not scanned
     * yet", and findApkInfos returns null in that case.
     */
    private ArrayList<ApkInfo> apkInfoList;
    private BroadcastReceiver packageReceiver;

    /**
     * The singleton is lazily created and is set and cleared only under the class lock in
     * getInstance and releaseInstance, although the field itself is public.
     */
    public static ScanEventCenter instance = null;
    private ScanEventCenter(Context context) {
        this.reservedFlag = false;
        this.reservedOption = false;
        this.reservedKey = StringDecoder.decode("");
        this.reservedName = StringDecoder.decode("");
        // Keeps the application context, so the singleton does not hold on to whatever context the
        // caller passed in.
        this.context = context.getApplicationContext();
        this.workerThread = new HandlerThread(StringDecoder.decode(""));
        // The thread must be started before its looper is read, and the handler must exist before
        // startFileWatching posts to it, so these steps cannot be reordered.
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
        startFileWatching();
        registerPackageReceiver();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized ScanEventCenter getInstance(Context context) {
        if (instance == null) {
            instance = new ScanEventCenter(context);
        }
        return instance;
    }

    /**
     * Looks up the matching entries, then asks AppContextHolder once for the enabled flag and
     * category and stamps both onto every match. A null or empty lookup returns early without
     * querying.
     */
    private ArrayList<ApkInfo> findApkInfosWithState(String packageName) {
        ArrayList<ApkInfo> localArrayList = findApkInfos(packageName);
        if (localArrayList == null || localArrayList.isEmpty()) {
            return localArrayList;
        }

        boolean isEnabled = AppContextHolder.isEnabled(this.context, packageName);
        int appCategory = AppContextHolder.getCategory(this.context, packageName);

        for (ApkInfo appInfo : localArrayList) {
            if (appInfo != null) {
                appInfo.setEnabled(isEnabled);
                appInfo.setCategory(appCategory);
            }
        }
        return localArrayList;
    }

    // Returns the known entries whose package name matches, or null if nothing has been scanned yet
    private ArrayList<ApkInfo> findApkInfos(String packageName) {
        if (packageName == null || this.apkInfoList == null) {
            return null;
        }
        // Example: with stored entries for packages a, b and a, a lookup for a returns a new list
        // holding the two a entries in order. These are the same ApkInfo objects, so the setters
        // in findApkInfosWithState change the stored entries too.
        ArrayList<ApkInfo> result = new ArrayList<>();
        for (ApkInfo info : this.apkInfoList) {
            if (info == null || !packageName.equals(info.getPackageName())) {
                continue;
            }
            result.add(info);
        }
        return result;
    }

    // Runs inline when already on the worker thread, unless forcePost asks to queue it
    private void runOnWorker(Runnable task, boolean forcePost) {
        // After destroy nulls the handler, every call returns here and the task is dropped.
        if (this.workerHandler == null || task == null) {
            return;
        }

        // Running inline executes the task ahead of anything already queued; forcePost keeps the
        // task behind the queued work instead.
        if (Looper.myLooper() == this.workerHandler.getLooper() && !forcePost) {
            task.run();
        } else {
            this.workerHandler.post(task);
        }
    }

    private void runOnWorker(Runnable task) {
        runOnWorker(task, false);
    }

    public void handlePackageIntent(Intent intent) {
        // Always posted with forcePost true, even from the worker thread, so a broadcast is
        // handled after any scan or update already queued.
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (intent == null || ScanEventCenter.this.context == null) {
                    return;
                }

                String action = intent.getAction();
                if (action == null || TextUtils.isEmpty(action)) {
                    return;
                }

                String packageName = null;
                String dataString = intent.getDataString();
                if (dataString != null) {
                    // The package name is taken as the second piece of the data string, split on
                    // the decoded separator. With fewer than two pieces it stays null and the
                    // intent is ignored.
                    String[] parts = dataString.split(StringDecoder.decode(""));
                    if (parts.length >= 2) {
                        packageName = parts[1];
                    }
                }

                if (packageName == null || TextUtils.isEmpty(packageName)) {
                    return;
                }

                // Each of the three matched actions sends message 20405 with the refreshed
                // entries. A package with no stored entries sends nothing.
                if (action.equals(StringDecoder.decode(""))) {
                    ArrayList<ApkInfo> apkInfos = ScanEventCenter.this.findApkInfosWithState(packageName);
                    if (apkInfos == null || apkInfos.isEmpty()) return;
                    Message message = new Message();
                    message.what = 20405;
                    message.obj = apkInfos;
                    ScanEventCenter.this.sendEventMessage(message);
                } else if (action.equals(StringDecoder.decode(""))) {
                    ArrayList<ApkInfo> apkInfos = ScanEventCenter.this.findApkInfosWithState(packageName);
                    if (apkInfos == null || apkInfos.isEmpty()) return;
                    Message message = new Message();
                    message.what = 20405;
                    message.obj = apkInfos;
                    ScanEventCenter.this.sendEventMessage(message);
                } else if (action.equals(StringDecoder.decode(""))) {
                    ArrayList<ApkInfo> apkInfos = ScanEventCenter.this.findApkInfosWithState(packageName);
                    if (apkInfos == null || apkInfos.isEmpty()) return;
                    Message message = new Message();
                    message.what = 20405;
                    message.obj = apkInfos;
                    ScanEventCenter.this.sendEventMessage(message);
                }
            }
        }, true);
    }
    /**
     * Sends 20500 at once on the caller's thread. The deletion itself then runs on the worker,
     * which finally sends 20501 carrying the same targets list, or null if targets was null.
     */
    public void deleteApkFiles(final ArrayList<ApkInfo> targets) {
        sendEvent(20500);

        runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (targets != null) {
                    for (ApkInfo info : targets) {
                        String path = info.getPath();
                        // An entry with a null or empty path is skipped entirely; its file is not
                        // deleted and nothing is removed from the list.
                        if (path != null && !TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                // The result of delete is not checked, so the stored entries for
                                // this path are removed even if the file remains.
                                file.delete();
                            }
                            if (ScanEventCenter.this.apkInfoList != null) {
                                // Iterates from the end, so removing an entry does not shift the
                                // indexes still to be visited.
                                for (int i = ScanEventCenter.this.apkInfoList.size() - 1; i >= 0; i--) {
                                    ApkInfo existingInfo = ScanEventCenter.this.apkInfoList.get(i);
                                    if (path.equals(existingInfo.getPath())) {
                                        ScanEventCenter.this.apkInfoList.remove(existingInfo);
                                    }
                                }
                            }
                        }
                    }
                }

                Message message = new Message();
                message.what = 20501;
                message.obj = targets;
                ScanEventCenter.this.sendEventMessage(message);
            }
        });
    }

    // Adds an observer for the directory and, recursively, for each of its subdirectories
    private void addObserversRecursively(File directory) {
        // Missing paths and plain files are skipped, which is also where the recursion stops.
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        FileEventObserver observer = new FileEventObserver(directory.getAbsolutePath());
        observer.setDelegate(this.fileObserver);
        this.fileObservers.add(observer);

        // listFiles may return null when the directory cannot be read, and the null check below
        // covers that case.
        File[] subFiles = directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory();
            }
        });

        if (subFiles != null && subFiles.length > 0) {
            for (File subFile : subFiles) {
                addObserversRecursively(subFile);
            }
        }

    }

    private void registerPackageReceiver() {
        // The receiver only forwards the intent to handlePackageIntent, so the handling moves off
        // the thread that delivers the broadcast and onto the worker.
        this.packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                ScanEventCenter.this.handlePackageIntent(intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        // Because a data scheme is set, only intents whose data use that scheme match, and
        // handlePackageIntent reads the package name from that data.
        filter.addDataScheme(StringDecoder.decode(""));
        this.context.registerReceiver(this.packageReceiver, filter);
    }

    private void startFileWatching() {
        // Called from the constructor, so this task is posted; the observers exist only once the
        // worker has run it.
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                ScanEventCenter.this.fileObserver = new FileEventObserver() {
                    @Override
                    public void onFileEvent(int event, String fileName, String path) {
                        // Only names ending in the decoded suffix, with a non-null path and one of
                        // four event codes, lead to a refresh.
                        if (fileName != null && fileName.endsWith(StringDecoder.decode(""))
                                && path != null && (event == 64 || event == 128 || event == 8 || event == 512)) {
                            // Drops every entry whose file no longer exists, plus any entry for
                            // the event path, then re-parses the path if the file exists. An
                            // existing file therefore ends with one fresh entry if parsing
                            // succeeds, and a vanished file ends with none. Event 20410 is sent
                            // afterwards.
                            Runnable task = new Runnable() {
                                @Override
                                public void run() {
                                    if (ScanEventCenter.this.apkInfoList == null) {
                                        // Creating the list here also means a later
                                        // scanApkFiles(false) treats the data as already scanned
                                        // and skips the full scan.
                                        ScanEventCenter.this.apkInfoList = new ArrayList<>();
                                    }

                                    for (int i = ScanEventCenter.this.apkInfoList.size() - 1; i >= 0; i--) {
                                        ApkInfo info = ScanEventCenter.this.apkInfoList.get(i);
                                        String infoPath = info.getPath();
                                        File file = new File(infoPath);
                                        if (!file.exists() || path.equals(infoPath)) {
                                            ScanEventCenter.this.apkInfoList.remove(info);
                                        }
                                    }

                                    File newFile = new File(path);
                                    if (newFile.exists()) {
                                        ApkInfo newInfo = AppInfoUtils.getApkInfo(ScanEventCenter.this.context, path);
                                        if (newInfo != null) {
                                            ScanEventCenter.this.apkInfoList.add(newInfo);
                                        }
                                    }

                                    ScanEventCenter.this.sendEvent(20410);
                                }
                            };
                            // Runs inline if the callback already arrives on the worker thread,
                            // and is posted otherwise.
                            ScanEventCenter.this.runOnWorker(task);
                        }
                    }
                };

                ScanEventCenter.this.fileObservers = new ArrayList<>();
                // Collects one observer for each directory that exists under ROOT_PATH at this
                // moment.
                ScanEventCenter.this.addObserversRecursively(new File(PathConstants.ROOT_PATH));

                if (ScanEventCenter.this.fileObservers != null && !ScanEventCenter.this.fileObservers.isEmpty()) {
                    for (FileEventObserver observer : ScanEventCenter.this.fileObservers) {
                        // Watching starts only after the whole tree has been collected.
                        observer.startWatching();
                    }
                }
            }
        });
    }

    public static synchronized void releaseInstance() {
        if (instance != null) {
            // destroy runs before the field is cleared, so the old instance's thread has been quit
            // by the time a later getInstance builds a new one.
            instance.destroy();
            instance = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // With the handler nulled, any runOnWorker call made afterwards returns without doing
        // anything.
        this.workerHandler = null;

        if (this.workerThread != null) {
            // quit discards tasks still queued, so a pending scan or deletion may never send its
            // result message.
            this.workerThread.quit();
            this.workerThread = null;
        }

        if (this.apkInfoList != null) {
            this.apkInfoList.clear();
            this.apkInfoList = null;
        }

        // A task that is already running sees a null context; scanApkFiles checks for this only at
        // its start and then sends 20402.
        this.context = null;
    }

    /**
     * Sends 20400 at once, then on the worker either reuses the stored list or rebuilds it from a
     * file scan. It finally sends 20401 with a copy of the list, with arg1 set to 1 when
     * forceRescan was true and 0 otherwise.
     */
    public void scanApkFiles(boolean forceRescan) {
        sendEvent(20400);
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (ScanEventCenter.this.context == null) {
                    ScanEventCenter.this.sendEvent(20402);
                    return;
                }

                boolean shouldScan = false;
                // Example: a stored list with forceRescan false skips the scan; a null list, or
                // forceRescan true, triggers one.
                if (ScanEventCenter.this.apkInfoList != null && !forceRescan) {
                    shouldScan = false;
                } else {
                    shouldScan = true;
                }

                if (shouldScan) {
                    // The list is replaced with an empty one first, so a scan that finds nothing
                    // still leaves it non-null, and later non-forced calls skip scanning.
                    ScanEventCenter.this.apkInfoList = new ArrayList<>();
                    // The latch blocks the worker until onScanFinished counts down, so the result
                    // message below reflects the finished scan. Both normal exits of
                    // onScanFinished count down exactly once.
                    final CountDownLatch scanDone = new CountDownLatch(1);
                    new FileScanner().scanPathForExtension(PathConstants.ROOT_PATH,
                            StringDecoder.decode(""),
                            new FileScanner.ScanCallback() {
                                @Override
                                public void onScanFinished(ConcurrentHashMap<String, HashMap<String, Long>> extensionMap) {
                                    if (extensionMap == null || extensionMap.get(StringDecoder.decode("")) == null) {
                                        scanDone.countDown();
                                        return;
                                    }

                                    // The map for the decoded extension is copied before
                                    // iterating, and its keys are used as file paths.
                                    HashMap<String, Long> fileMap = new HashMap<>(extensionMap.get(StringDecoder.decode("")));
                                    PackageManager packageManager = ScanEventCenter.this.context.getPackageManager();

                                    for (String filePath : fileMap.keySet()) {
                                        ApkInfo appInfo = AppInfoUtils.parseApkInfo(packageManager, filePath);
                                        if (appInfo != null) {
                                            String packageName = appInfo.getPackageName();
                                            // Entries for packages that are not enabled are added
                                            // without setting their enabled flag or category.
                                            if (AppContextHolder.isEnabled(ScanEventCenter.this.context, packageName)) {
                                                appInfo.setEnabled(true);
                                                appInfo.setCategory(AppContextHolder.getCategory(ScanEventCenter.this.context, packageName));
                                            }
                                            ScanEventCenter.this.apkInfoList.add(appInfo);
                                        }
                                    }
                                    scanDone.countDown();
                                }

                                @Override
                                public void onFileFound(File file) {
                                }
                            });
                    try {
                        scanDone.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The result is sent as a separate list, so later changes to apkInfoList do not
                // show up in the message.
                ArrayList<ApkInfo> resultList = new ArrayList<>();
                if (ScanEventCenter.this.apkInfoList != null && !ScanEventCenter.this.apkInfoList.isEmpty()) {
                    resultList.addAll(ScanEventCenter.this.apkInfoList);
                }

                Message message = new Message();
                message.what = 20401;
                message.arg1 = forceRescan ? 1 : 0;
                message.obj = resultList;
                ScanEventCenter.this.sendEventMessage(message);
            }
        });
    }


}
