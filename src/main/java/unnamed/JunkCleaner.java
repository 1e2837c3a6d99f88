/*
 * Scans the device for several kinds of junk (system and app caches, files of at least 100 MiB,
 * folders left by uninstalled apps, ad folders, APK files and running apps' memory), keeps the
 * latest result per type, and later deletes, clears or kills whatever is still chosen. startScan
 * registers a caller's handler for the result codes. For each requested type it then either runs a
 * fresh scan on the scheduler or replays a cached result that is under five minutes old. Every
 * scan builds a flat item list plus a parent-to-children map, stores both in a ScanFileBean, posts
 * 10001 and removes its runningThreads entry; once that map is empty, 10002 reports completion.
 * APK and memory scans are run by other components and reply through the main-looper handler.
 * cleanSelected walks the stored results, acts on chosen entries, clears them and posts 10003.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.bean.ScanFileBean;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * registerHandler, unregisterHandler and sendMessage without a receiver are inherited from
 * BaseComponent; every outgoing message code in this class (10001, 10002, 10003, 10004) goes
 * through that inherited sendMessage.
 */
public class JunkCleaner extends BaseComponent {
    private Context context;
    private Handler handler;
    /**
     * Holds one entry per type whose scan or cached replay is still outstanding. Each finisher
     * removes its own entry before calling sendCompleteIfEmpty, so whoever empties the map
     * triggers 10002. Fresh APK and MEMORY scans never get an entry here, because createScanThread
     * returns null for them.
     */
    private ConcurrentHashMap<IJunkType, Thread> runningThreads;
    /**
     * Latest result per type. It is read by cached replays, cleaning, chosen-package and size
     * queries, and emptied per type by clearScanResult. getScanResultMap hands out this live map
     * itself.
     */
    private ConcurrentHashMap<IJunkType, ScanFileBean> scanResults;
    /**
     * Ten pooled threads. The Thread objects built by createScanThread are handed to execute or
     * schedule, so they run as Runnables on pool threads.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Built lazily once by loadWhiteList. Keys are package names, or this app's name; only the
     * keys are compared, in filterAndSumJunk.
     */
    private HashMap<String, String> whiteList;
    /**
     * Stamped when the system cache is cleared. On API 23 and above the CACHE scan skips system
     * cache sizes for 60 000 ms after this time.
     */
    private long lastCacheCleanTime = 0;
    private InstalledAppDatabase appManager;
    private JunkDatabase databaseHelper;
    /**
     * Controls whether cleanSelected kills the chosen processes in the MEMORY result.
     */
    private boolean memoryEnabled = true;
    private static JunkCleaner instance;
    private static Object LOCK = new Object();
    /**
     * Volatile because cancelScan and stopScan write it from caller threads while the delayed APK
     * fallback reads it on the main looper. It is set true once APK results arrive, which turns
     * that fallback into a no-op.
     */
    private volatile boolean stopped;

    /**
     * The Context from the first call is kept for the life of the process; contexts passed on
     * later calls are ignored. The second null check inside the lock stops two racing first calls
     * from building two instances.
     */
    public static JunkCleaner getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new JunkCleaner(context);
                }
            }
        }
        return instance;
    }

    /**
     * The handler runs on the main looper. It receives 20401 from ScanEventCenter with a list of
     * ApkFileInfo, and 30102 from MemoryCleanManager with a list of BoostAppInfo. 30101 is
     * registered as well but falls to the default branch and is ignored.
     */
    private void initHandler() {
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 20401: {
                        // With a null list nothing is stored or sent. stopped is still set below,
                        // so the 2-second fallback in initEmptyApkResult also sends nothing for
                        // this scan.
                        ArrayList infos = (ArrayList) msg.obj;
                        if (infos != null) {
                            ArrayList junkInfoList = new ArrayList();
                            // Each APK is a parent with null children. deleteChosenFiles therefore
                            // deletes the parent's own path for APK entries.
                            HashMap treeMap = new HashMap();
                            Iterator apkIterator = infos.iterator();
                            while (apkIterator.hasNext()) {
                                ApkFileInfo apkFileInfo = (ApkFileInfo) apkIterator.next();
                                JunkCleanInfo info = new JunkCleanInfo();
                                String name = apkFileInfo.getName();
                                String path = apkFileInfo.getPath();
                                long fileSize = apkFileInfo.getSize();
                                info.setName(name);
                                info.setPath(path);
                                info.setFileSize(fileSize);
                                info.setIsChoosed(true);
                                info.setType(IJunkType.APK_FILE);
                                junkInfoList.add(info);
                                treeMap.put(info, null);
                            }
                            ScanFileBean scanFileBean = new ScanFileBean();
                            scanFileBean.setJunkType(IJunkType.APK_FILE);
                            scanFileBean.setItemList(junkInfoList);
                            scanFileBean.setSecondItemList(treeMap);
                            JunkCleaner.this.scanResults.put(IJunkType.APK_FILE, scanFileBean);
                            JunkCleaner.this.sendScanResultMessage(IJunkType.APK_FILE, junkInfoList, treeMap);
                            JunkCleaner.this.runningThreads.remove(IJunkType.APK_FILE);
                            JunkCleaner.this.sendCompleteIfEmpty();
                        }
                        // Marks the APK scan as answered, so the pending initEmptyApkResult does
                        // not overwrite this result with an empty one. The handler is unregistered
                        // because one answer per scan is expected.
                        stopped = true;
                        ScanEventCenter.getInstance(context).unregisterHandler(20401, JunkCleaner.this.handler);
                        return;
                    }
                    case 30102: {
                        // Memory items carry the app's memory size as their file size and have no
                        // path, so cleaning them means killing processes rather than deleting
                        // files.
                        ArrayList infoList = (ArrayList) msg.obj;
                        ArrayList junkInfoList = new ArrayList();
                        HashMap treeMap = new HashMap();
                        Iterator appIterator = infoList.iterator();
                        while (appIterator.hasNext()) {
                            BoostAppInfo boostAppInfo = (BoostAppInfo) appIterator.next();
                            JunkCleanInfo info = new JunkCleanInfo();
                            info.setPackageName(boostAppInfo.getPackageName());
                            info.setFileSize(boostAppInfo.getMemorySize());
                            info.setName(boostAppInfo.getName());
                            // System apps start unchecked and user apps start checked.
                            if (boostAppInfo.isSystemApp()) {
                                info.setIsSystem(true);
                                info.setIsChoosed(false);
                            } else {
                                info.setIsSystem(false);
                                info.setIsChoosed(true);
                            }
                            info.setType(IJunkType.MEMORY);
                            junkInfoList.add(info);
                            treeMap.put(info, null);
                        }
                        // Unchecks white-listed packages, removes excluded package prefixes and
                        // posts 10004 per kept parent. The children are null, so the memory sizes
                        // are not recomputed from disk.
                        JunkCleaner.this.filterAndSumJunk(treeMap, false);
                        ScanFileBean scanFileBean = new ScanFileBean();
                        scanFileBean.setJunkType(IJunkType.MEMORY);
                        scanFileBean.setItemList(junkInfoList);
                        scanFileBean.setSecondItemList(treeMap);
                        JunkCleaner.this.scanResults.put(IJunkType.MEMORY, scanFileBean);
                        JunkCleaner.this.sendScanResultMessage(IJunkType.MEMORY, junkInfoList, treeMap);
                        JunkCleaner.this.runningThreads.remove(IJunkType.MEMORY);
                        JunkCleaner.this.sendCompleteIfEmpty();
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        };
    }

    /**
     * Sums FileUtils3.sizeOf over every path in the joined path string and writes the total back.
     * For example, paths of 3 000 and 0 bytes give 3 000 and the item stays chosen, while two
     * paths of 0 bytes give 0 and the item is unchecked. A null path leaves both size and choice
     * unchanged.
     */
    private void calculateFileSize(JunkCleanInfo info) {
        String pathList = info.getPath();
        if (pathList != null) {
            String[] paths = splitPaths(pathList);
            long size = 0;
            for (String path : paths) {
                size += FileUtils3.sizeOf(path);
            }
            info.setFileSize(size);
            if (size == 0) {
                info.setIsChoosed(false);
            }
        }
    }

    /**
     * Posts 10001 with the type, the flat list and the parent-to-children map under keys from
     * StringDecoder. Callers pass the same list and map objects they stored in scanResults.
     */
    private void sendScanResultMessage(IJunkType type, ArrayList<JunkCleanInfo> list, HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), type);
        bundle.putSerializable(StringDecoder.decode(""), list);
        bundle.putSerializable(StringDecoder.decode(""), treeMap);
        msg.what = 10001;
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Posts 10004 as progress for one parent. The child is null when the whole parent row was
     * updated, and set when one system cache entry was just added.
     */
    private void sendItemMessage(IJunkType type, JunkCleanInfo parentItem, JunkCleanInfo childItem) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), type);
        bundle.putSerializable(StringDecoder.decode(""), parentItem);
        bundle.putSerializable(StringDecoder.decode(""), childItem);
        msg.what = 10004;
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Posts 10002 only when no scan or replay is outstanding. Callers must remove their own
     * runningThreads entry first, or the last scan to finish never reports completion.
     */
    private void sendCompleteIfEmpty() {
        boolean isEmpty = runningThreads.size() <= 0;
        if (isEmpty) {
            Message msg = new Message();
            msg.what = 10002;
            sendMessage(msg);
        }
    }

    /**
     * Each row of the given type index becomes a checked parent named by the app. The row's JSON
     * array holds objects, each with a folder name and an array of relative paths. Only paths that
     * exist under JunkDirs.ROOT_PATH are kept. For example, one object whose existing paths total
     * 4 096 bytes and one with no existing paths yield a single child of 4 096 bytes and a parent
     * of 4 096 bytes. Returns null only when the cursor is null.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> loadJunkFromDbByType(IJunkType type) {
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> result = null;
        Cursor cursor = databaseHelper.query(StringDecoder.decode(""), StringDecoder.decode("") + type.getIndex(), null);
        if (cursor != null) {
            try {
                result = new HashMap<>();
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String appName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String packagePaths = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    JunkCleanInfo info = new JunkCleanInfo();
                    info.setName(appName);
                    info.setPackageName(packageName);
                    info.setType(type);
                    info.setIsChoosed(true);
                    // A JSON error skips just this row. Any other exception ends the loop, leaving
                    // the rows read so far in the result.
                    try {
                        JSONArray itemJsonArray = new JSONArray(packagePaths);
                        int arrayLen = itemJsonArray.length();
                        ArrayList<JunkCleanInfo> items = null;
                        // When the array is empty, items stays null and the parent is stored with
                        // null children.
                        if (arrayLen > 0) {
                            items = new ArrayList<>();
                        }
                        long totalSize = 0;
                        for (int j = 0; j < arrayLen; j++) {
                            JSONObject itemJsonObj = (JSONObject) itemJsonArray.get(j);
                            String dirName = (String) itemJsonObj.get(StringDecoder.decode(""));
                            StringBuffer sbPaths = new StringBuffer();
                            JSONArray pathsArray = itemJsonObj.getJSONArray(StringDecoder.decode(""));
                            long sz = 0;
                            if (pathsArray != null) {
                                int pathsLen = pathsArray.length();
                                for (int k = 0; k < pathsLen; k++) {
                                    String tmpPath = (String) pathsArray.get(k);
                                    if (tmpPath != null) {
                                        // Stored paths are relative, so they are resolved against
                                        // JunkDirs.ROOT_PATH before the existence check and the
                                        // size lookup.
                                        tmpPath = JunkDirs.ROOT_PATH + File.separator + tmpPath;
                                        if (new File(tmpPath).exists()) {
                                            sbPaths.append(tmpPath);
                                            sbPaths.append(StringDecoder.decode(""));
                                            sz += FileUtils3.sizeOf(tmpPath);
                                        }
                                    }
                                }
                                // Removes the separator appended after the last path, so the
                                // joined string splits back into exactly the paths that were kept.
                                if (sbPaths.length() > 0) {
                                    sbPaths.setLength(sbPaths.length() - StringDecoder.decode("").length());
                                }
                            }
                            // A folder with no existing paths produces no child, but its size is
                            // still added to the total; that size is 0 because nothing was summed
                            // for it.
                            if (sbPaths.length() > 0) {
                                JunkCleanInfo sonInfo = new JunkCleanInfo();
                                sonInfo.setName(dirName);
                                sonInfo.setPackageName(packageName);
                                sonInfo.setPath(sbPaths.toString());
                                sonInfo.setIcon(R.mipmap.junk_clean_folder);
                                sonInfo.setType(type);
                                sonInfo.setFileSize(sz);
                                items.add(sonInfo);
                            }
                            totalSize += sz;
                        }
                        info.setFileSize(totalSize);
                        result.put(info, items);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * Re-applies the default choices to a cached result before it is replayed. For CACHE, the
     * system parent is checked only if it has children and app parents are re-filtered. BIG_FILE
     * items are all unchecked, RESIDUAL_FILE items are all checked, and AD_JUNK is re-filtered.
     * APK and MEMORY results are left as stored.
     */
    private void applyDefaultChoiceOf(IJunkType type) {
        ScanFileBean scanFileBean = this.scanResults.get(type);
        ArrayList<JunkCleanInfo> junkInfoList = scanFileBean.getItemList();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap = scanFileBean.getSecondItemList();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> tmpTreeMap = new HashMap<>();
        switch (type) {
            case CACHE: {
                for (JunkCleanInfo info : junkInfoList) {
                    if (info.isSystem()) {
                        ArrayList<JunkCleanInfo> list = treeMap.get(info);
                        // Expects the stored map to hold a non-null child list for the system
                        // parent, which the CACHE scan always puts in.
                        if (list.size() == 0) {
                            info.setIsChoosed(false);
                        } else {
                            info.setIsChoosed(true);
                        }
                    } else {
                        // The copy holds the same JunkCleanInfo objects, so filtering it updates
                        // their sizes and choices in the stored result. Removals, however, only
                        // affect the copy.
                        tmpTreeMap.put(info, treeMap.get(info));
                    }
                }
                filterAndSumJunk(tmpTreeMap, false);
                return;
            }
            case BIG_FILE: {
                for (JunkCleanInfo info2 : junkInfoList) {
                    info2.setIsChoosed(false);
                }
                return;
            }
            case RESIDUAL_FILE: {
                for (JunkCleanInfo info3 : junkInfoList) {
                    info3.setIsChoosed(true);
                }
                return;
            }
            case AD_JUNK: {
                filterAndSumJunk(treeMap, false);
                return;
            }
            default:
                return;
        }
    }

    // Unchecks white-listed apps, drops excluded packages and recomputes sizes from the files on disk.
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> filterAndSumJunk(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap, boolean onlySystemJunk) {
        // Works on the given map in place and returns that same map. The flat item lists held by
        // callers are not touched.
        Set<JunkCleanInfo> keys = treeMap.keySet();
        boolean whiteListEnabled = this.whiteList != null && this.whiteList.size() > 0;
        Iterator<JunkCleanInfo> i = keys.iterator();
        while (i.hasNext()) {
            JunkCleanInfo parentInfo = i.next();
            String packageName = parentInfo.getPackageName();
            // A white-listed package is unchecked but stays in the map, so it is still shown and
            // counted.
            if (packageName != null && whiteListEnabled) {
                Iterator<String> whiteIterator = this.whiteList.keySet().iterator();
                while (true) {
                    if (!whiteIterator.hasNext()) {
                        break;
                    }
                    String value = whiteIterator.next();
                    if (value != null && value.equals(packageName)) {
                        parentInfo.setIsChoosed(false);
                        break;
                    }
                }
            }
            // Packages that match the excluded prefix or substring from StringDecoder are removed
            // outright, with no 10004 sent.
            if (packageName.startsWith(StringDecoder.decode("")) || packageName.contains(StringDecoder.decode(""))) {
                i.remove();
            } else {
                ArrayList<JunkCleanInfo> itemList = treeMap.get(parentInfo);
                // System mode, used for app caches. A parent with no child list is removed,
                // children whose recomputed size is 0 are dropped, and the parent is removed if
                // nothing remains. For example, children of 0 and 2 048 bytes leave one child and
                // keep the parent. A parent with an empty, non-null list is kept.
                if (onlySystemJunk) {
                    if (itemList == null) {
                        i.remove();
                        continue;
                    } else if (itemList != null && itemList.size() > 0) {
                        Iterator<JunkCleanInfo> it = itemList.iterator();
                        long sumSize = 0;
                        while (it.hasNext()) {
                            JunkCleanInfo childInfo = it.next();
                            calculateFileSize(childInfo);
                            if (childInfo.getFileSize() <= 0) {
                                it.remove();
                            } else {
                                sumSize += childInfo.getFileSize();
                            }
                        }
                        if (sumSize == 0) {
                            i.remove();
                            continue;
                        }
                    }
                } else if (itemList != null && itemList.size() > 0) {
                    long sumSize2 = 0;
                    for (JunkCleanInfo childInfo2 : itemList) {
                        calculateFileSize(childInfo2);
                        sumSize2 += childInfo2.getFileSize();
                    }
                    parentInfo.setFileSize(sumSize2);
                    if (sumSize2 == 0) {
                        parentInfo.setIsChoosed(false);
                    }
                }
                // Runs in both modes whenever children remain, so in system mode the parent's size
                // becomes the sum of the surviving children. In non-system mode it recomputes the
                // same sizes a second time.
                if (itemList != null && itemList.size() > 0) {
                    long sumSize3 = 0;
                    for (JunkCleanInfo childInfo3 : itemList) {
                        calculateFileSize(childInfo3);
                        sumSize3 += childInfo3.getFileSize();
                    }
                    parentInfo.setFileSize(sumSize3);
                    if (sumSize3 == 0) {
                        parentInfo.setIsChoosed(false);
                    }
                }
                // Every parent that survives filtering is reported once through 10004.
                sendItemMessage(parentInfo.getType(), parentInfo, null);
            }
        }
        return treeMap;
    }

    /**
     * Runs 2 000 ms after an APK scan is requested. If no 20401 reply has arrived yet, so stopped
     * is still false, it stops listening and publishes an empty APK result instead.
     */
    private void initEmptyApkResult() {
        if (this.stopped) {
            return;
        }
        ScanEventCenter.getInstance(this.context).unregisterHandler(20401, this.handler);
        ArrayList<JunkCleanInfo> emptyJunkList = new ArrayList<>();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> emptyJunkMap = new HashMap<>();
        ScanFileBean scanFileBean = new ScanFileBean();
        scanFileBean.setJunkType(IJunkType.APK_FILE);
        scanFileBean.setItemList(emptyJunkList);
        scanFileBean.setSecondItemList(emptyJunkMap);
        this.scanResults.put(IJunkType.APK_FILE, scanFileBean);
        sendScanResultMessage(IJunkType.APK_FILE, emptyJunkList, emptyJunkMap);
        this.runningThreads.remove(IJunkType.APK_FILE);
    }

    // Returns null for the types that are scanned through other components.
    private Thread createScanThread(final IJunkType type) {
        // Threads built here are not started; startScan and startScanSilently hand them to the
        // scheduler. The APK and MEMORY branches start their external work right here and return
        // null.
        Thread scanThread = null;
        switch (type) {
            case CACHE: {
                scanThread = new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        clearScanResult(IJunkType.CACHE);
                        final ArrayList<JunkCleanInfo> junkInfoList = new ArrayList<>();
                        final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap = new HashMap<>();
                        final ArrayList<JunkCleanInfo> sonItem = new ArrayList<>();
                        // A synthetic checked parent that collects each app's system cache size
                        // reported by CacheCleaner. It is posted at once so a row can appear
                        // before any size is known.
                        final JunkCleanInfo sysJunkInfo = new JunkCleanInfo();
                        sysJunkInfo.setType(IJunkType.CACHE);
                        sysJunkInfo.setIsSystem(true);
                        sysJunkInfo.setName(context.getResources().getString(R.string.junk_clean_system_cache));
                        sysJunkInfo.setIcon(R.mipmap.junk_clean_system_cache);
                        sysJunkInfo.setIsChoosed(true);
                        junkInfoList.add(sysJunkInfo);
                        treeMap.put(sysJunkInfo, sonItem);
                        sendItemMessage(IJunkType.CACHE, sysJunkInfo, null);
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> appJunkMap = loadJunkFromDbByType(IJunkType.CACHE);
                        List<AppInfo2> installedPackages = appManager.loadInstalledApps();
                        // Removes database entries whose package is not installed, using a linear
                        // search of the installed list for each entry.
                        Iterator<JunkCleanInfo> i = appJunkMap.keySet().iterator();
                        while (i.hasNext()) {
                            JunkCleanInfo junkInfo = i.next();
                            boolean isInstalled = false;
                            Iterator<AppInfo2> appIterator = installedPackages.iterator();
                            while (true) {
                                if (!appIterator.hasNext()) {
                                    break;
                                }
                                AppInfo2 pkgInfo = appIterator.next();
                                String installedPackageName = pkgInfo.getPackageName();
                                if (junkInfo.getPackageName().equals(installedPackageName)) {
                                    isInstalled = true;
                                    break;
                                }
                            }
                            if (!isInstalled) {
                                i.remove();
                            }
                        }
                        // System mode drops app cache folders that no longer hold any bytes, and
                        // drops apps left with none.
                        filterAndSumJunk(appJunkMap, true);
                        // Only apps with a positive total join the flat list; the rest are also
                        // removed from the map before it is merged into treeMap.
                        Iterator<JunkCleanInfo> i2 = appJunkMap.keySet().iterator();
                        while (i2.hasNext()) {
                            JunkCleanInfo item = i2.next();
                            if (item.getFileSize() > 0) {
                                junkInfoList.add(item);
                            } else {
                                i2.remove();
                            }
                        }
                        treeMap.putAll(appJunkMap);
                        // On API 23 and above this is false for 60 000 ms after the last system
                        // cache clear. For example, after a clear at time t, a scan at t + 30 s
                        // adds no system cache children, and the system parent is dropped from the
                        // flat list when the scan finishes. Below API 23 it is always true.
                        final boolean canCleanSysJunk = System.currentTimeMillis() - lastCacheCleanTime > 60000 || Build.VERSION.SDK_INT < 23;
                        CacheCleaner.queryAllAppCacheSizes(context, new CacheCleaner.Callback() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onResult(TimedEntry item, boolean isFinished) {
                                // The entry's startTime is taken as the app's cache size in bytes
                                // and its label as the package name. Entries with a non-positive
                                // size are skipped.
                                if (item.startTime > 0 && canCleanSysJunk) {
                                    JunkCleanInfo childArgs = new JunkCleanInfo();
                                    childArgs.setPackageName(item.label);
                                    AppInfo2 pkgInfo = appManager.loadAppInfo(item.label);
                                    childArgs.setName(pkgInfo != null ? pkgInfo.getAppName() : null);
                                    childArgs.setIsChoosed(true);
                                    childArgs.setType(IJunkType.CACHE);
                                    childArgs.setFileSize(item.startTime);
                                    childArgs.setIsSystem(true);
                                    // Re-sums all children on every callback, so the parent always
                                    // shows the running total. For example, reports of 1 000 and
                                    // then 500 bytes leave the parent at 1 500.
                                    ArrayList<JunkCleanInfo> sonItemTmp = treeMap.get(sysJunkInfo);
                                    sonItemTmp.add(childArgs);
                                    long fileSize = 0;
                                    for (JunkCleanInfo junkCleanInfo : sonItemTmp) {
                                        fileSize += junkCleanInfo.getFileSize();
                                    }
                                    sysJunkInfo.setFileSize(fileSize);
                                    sendItemMessage(IJunkType.CACHE, sysJunkInfo, childArgs);
                                }
                                // On the last callback, the system parent leaves the flat list if
                                // it got no children; it stays as a key in treeMap with an empty
                                // list. The result is then stored and announced.
                                if (isFinished) {
                                    if (treeMap.get(sysJunkInfo).size() == 0) {
                                        junkInfoList.remove(sysJunkInfo);
                                    }
                                    ScanFileBean scanFileBean = new ScanFileBean();
                                    scanFileBean.setScanTime(System.currentTimeMillis());
                                    scanFileBean.setJunkType(IJunkType.CACHE);
                                    scanFileBean.setItemList(junkInfoList);
                                    scanFileBean.setSecondItemList(treeMap);
                                    scanResults.put(IJunkType.CACHE, scanFileBean);
                                    // Thread.sleep throws at once if the current thread's
                                    // interrupt flag is set. A scan interrupted by cancelScan or
                                    // stopScan therefore returns here without posting its result.
                                    try {
                                        Thread.currentThread();
                                        Thread.sleep(1L);
                                    } catch (InterruptedException e) {
                                        return;
                                    }
                                    sendScanResultMessage(IJunkType.CACHE, junkInfoList, treeMap);
                                    runningThreads.remove(IJunkType.CACHE);
                                    sendCompleteIfEmpty();
                                }
                            }
                        });
                    }
                };
                break;
            }
            case BIG_FILE: {
                scanThread = new Thread(StringDecoder.decode("")) {

                    // Names the item after the last path segment and leaves it unchecked, so large
                    // files are never deleted unless the user picks them. A 10004 is posted per
                    // file only when the feature switch is off.
                    private void addBigFile(ArrayList<JunkCleanInfo> junkInfoList, HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap, boolean isFeatureEnable, String filePath, long length) {
                        String[] parts = filePath.split(File.separator);
                        JunkCleanInfo cleanInfo = new JunkCleanInfo();
                        if (parts.length > 0) {
                            cleanInfo.setName(parts[parts.length - 1]);
                        }
                        cleanInfo.setPath(filePath);
                        cleanInfo.setFileSize(length);
                        cleanInfo.setIcon(R.mipmap.junk_clean_big_files);
                        cleanInfo.setType(IJunkType.BIG_FILE);
                        cleanInfo.setIsChoosed(false);
                        junkInfoList.add(cleanInfo);
                        treeMap.put(cleanInfo, null);
                        if (!isFeatureEnable) {
                            sendItemMessage(IJunkType.BIG_FILE, cleanInfo, null);
                        }
                    }

                    @Override
                    public void run() {
                        clearScanResult(IJunkType.BIG_FILE);
                        boolean featureEnable = FeatureSwitch.isEnabled(context);
                        final ArrayList<JunkCleanInfo> junkInfoList = new ArrayList<>();
                        final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap = new HashMap<>();
                        // The threshold is 100 × 1024 × 1024 = 104 857 600 bytes; files of at
                        // least that size are reported.
                        FileUtils3.visitRootFilesAtLeast(100 * 1024 * 1024, (filePath, length) -> {
                            addBigFile(junkInfoList, treeMap, featureEnable, filePath, length);
                        });
                        ScanFileBean scanFileBean = new ScanFileBean();
                        scanFileBean.setScanTime(System.currentTimeMillis());
                        scanFileBean.setJunkType(IJunkType.BIG_FILE);
                        scanFileBean.setItemList(junkInfoList);
                        scanFileBean.setSecondItemList(treeMap);
                        scanResults.put(IJunkType.BIG_FILE, scanFileBean);
                        // With the feature switch on, the result is stored without posting 10001
                        // or 10002.
                        if (featureEnable) {
                            return;
                        }
                        try {
                            Thread.currentThread();
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        sendScanResultMessage(IJunkType.BIG_FILE, junkInfoList, treeMap);
                        runningThreads.remove(IJunkType.BIG_FILE);
                        sendCompleteIfEmpty();
                    }
                };
                break;
            }
            case RESIDUAL_FILE: {
                scanThread = new Thread(StringDecoder.decode("")) {

                    @Override
                    public void run() {
                        ArrayList<JunkCleanInfo> junkInfoList = new ArrayList<>();
                        // Reads every package row from the database. Entries for packages that are
                        // still installed are removed, so what remains are folders left behind by
                        // uninstalled apps.
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap = queryPackages(null, null);
                        Set<JunkCleanInfo> keys = treeMap.keySet();
                        List<AppInfo2> installedPackages = appManager.loadInstalledApps();
                        Iterator<JunkCleanInfo> i = keys.iterator();
                        while (i.hasNext()) {
                            JunkCleanInfo junkInfo = i.next();
                            String packageName = junkInfo.getPackageName();
                            Iterator<AppInfo2> appIterator = installedPackages.iterator();
                            while (true) {
                                if (!appIterator.hasNext()) {
                                    break;
                                }
                                AppInfo2 appInfo = appIterator.next();
                                String installedPackage = appInfo.getPackageName();
                                if (installedPackage.equals(packageName)) {
                                    i.remove();
                                    break;
                                }
                            }
                        }
                        Iterator<JunkCleanInfo> i2 = keys.iterator();
                        while (i2.hasNext()) {
                            JunkCleanInfo junkInfo2 = i2.next();
                            junkInfo2.setIsChoosed(true);
                            junkInfo2.setType(IJunkType.RESIDUAL_FILE);
                            // Paths from queryPackages are not checked for existence, so sizes
                            // come from disk here. Entries with 0 bytes are removed from both the
                            // map and the list.
                            calculateFileSize(junkInfo2);
                            if (junkInfo2.getFileSize() > 0) {
                                sendItemMessage(IJunkType.RESIDUAL_FILE, junkInfo2, null);
                                junkInfoList.add(junkInfo2);
                            } else {
                                i2.remove();
                            }
                        }
                        ScanFileBean scanFileBean = new ScanFileBean();
                        scanFileBean.setScanTime(System.currentTimeMillis());
                        scanFileBean.setJunkType(IJunkType.RESIDUAL_FILE);
                        scanFileBean.setItemList(junkInfoList);
                        scanFileBean.setSecondItemList(treeMap);
                        scanResults.put(IJunkType.RESIDUAL_FILE, scanFileBean);
                        try {
                            Thread.currentThread();
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        sendScanResultMessage(IJunkType.RESIDUAL_FILE, junkInfoList, treeMap);
                        runningThreads.remove(IJunkType.RESIDUAL_FILE);
                        sendCompleteIfEmpty();
                    }
                };
                break;
            }
            case AD_JUNK: {
                scanThread = new Thread(StringDecoder.decode("")) {

                    @Override
                    public void run() {
                        ArrayList<JunkCleanInfo> junkInfoList = new ArrayList<>();
                        // The flat list is filled from every loaded parent before filtering, so it
                        // keeps parents that filterAndSumJunk removes from the map.
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> adJunkMap = loadJunkFromDbByType(IJunkType.AD_JUNK);
                        if (adJunkMap != null) {
                            Iterator<JunkCleanInfo> junkIterator = adJunkMap.keySet().iterator();
                            while (junkIterator.hasNext()) {
                                JunkCleanInfo junkInfo = junkIterator.next();
                                junkInfoList.add(junkInfo);
                            }
                        }
                        filterAndSumJunk(adJunkMap, false);
                        ScanFileBean scanFileBean = new ScanFileBean();
                        scanFileBean.setScanTime(System.currentTimeMillis());
                        scanFileBean.setJunkType(IJunkType.AD_JUNK);
                        scanFileBean.setItemList(junkInfoList);
                        scanFileBean.setSecondItemList(adJunkMap);
                        scanResults.put(IJunkType.AD_JUNK, scanFileBean);
                        try {
                            Thread.currentThread();
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        sendScanResultMessage(IJunkType.AD_JUNK, junkInfoList, adJunkMap);
                        runningThreads.remove(IJunkType.AD_JUNK);
                        sendCompleteIfEmpty();
                    }
                };
                break;
            }
            case APK_FILE: {
                // Resets stopped so the fallback can fire for this scan, and clears the old
                // result. It then registers the internal handler for 20401 before asking for the
                // scan, so the reply cannot be missed.
                this.stopped = false;
                clearScanResult(IJunkType.APK_FILE);
                ScanEventCenter eventCenter = ScanEventCenter.getInstance(context);
                eventCenter.registerHandler(20401, this.handler);
                eventCenter.scanApkFiles(false);
                // If ScanEventCenter has not answered within 2 000 ms, an empty APK result is
                // published.
                this.handler.postDelayed(() -> {
                    initEmptyApkResult();
                }, 2000);
                break;
            }
            case MEMORY: {
                // Memory scan results reach the internal handler as 30102. The MEMORY result stays
                // missing until that reply arrives.
                clearScanResult(IJunkType.MEMORY);
                MemoryCleanManager memoryManager = MemoryCleanManager.getInstance(context);
                memoryManager.registerHandler(30102, this.handler);
                memoryManager.registerHandler(30101, this.handler);
                memoryManager.start();
                break;
            }
        }
        return scanThread;
    }

    /**
     * Runs once per instance. Each line of the file is split into columns; a line with at least
     * two columns maps its second column to its first, so a line with columns A and B stores key
     * B. Lines with fewer columns are skipped. This app's package name and app name are then added
     * as keys with null values.
     */
    private void loadWhiteList() {
        if (this.whiteList == null) {
            this.whiteList = new HashMap<>();
            String whiteIds = FileUtils.readFile(context, StringDecoder.decode(""));
            String[] rows = whiteIds.split("\n");
            for (String row : rows) {
                String[] cols = row.split(StringDecoder.decode(""));
                if (cols.length > 1) {
                    this.whiteList.put(cols[1], cols[0]);
                }
            }
            String selfPackageName = AppInfoUtils.getSelfPackageName(this.context);
            String selfAppName = AppInfoUtils.getSelfAppName(context);
            this.whiteList.put(selfPackageName, null);
            this.whiteList.put(selfAppName, null);
        }
    }

    /**
     * Same flow as startScan but registers no handler, so its messages only reach handlers
     * registered earlier.
     */
    public void startScanSilently(List<IJunkType> types) {
        loadWhiteList();
        if (!types.contains(IJunkType.BIG_FILE) && FeatureSwitch.isEnabled(context)) {
            createScanThread(IJunkType.BIG_FILE);
        }
        int delay = 1;
        for (IJunkType type : types) {
            final ScanFileBean value = this.scanResults.get(type);
            // Rescans when there is no result, its scan time is not positive, or it is older than
            // 300 000 ms (five minutes). The APK and MEMORY branches store their results without
            // calling setScanTime.
            if (value == null || value.getScanTime() <= 0 || System.currentTimeMillis() - value.getScanTime() > 300000) {
                Thread thread = createScanThread(type);
                if (thread != null) {
                    this.runningThreads.put(type, thread);
                    this.scheduler.execute(thread);
                }
            } else {
                // Replays a fresh cached result after re-applying its default choices. The replay
                // is registered in runningThreads so that 10002 waits for it.
                Thread thread2 = new Thread() {

                    @Override
                    public void run() {
                        applyDefaultChoiceOf(type);
                        sendScanResultMessage(type, value.getItemList(), value.getSecondItemList());
                        runningThreads.remove(type);
                        sendCompleteIfEmpty();
                    }
                };
                this.runningThreads.put(type, thread2);
                this.scheduler.schedule(thread2, delay, TimeUnit.SECONDS);
                // Staggers replays one second apart. For example, cached CACHE and AD_JUNK results
                // replay after 1 s and 2 s.
                delay++;
            }
        }
    }

    /**
     * Registers the caller's handler for item progress (10004), per-type results (10001),
     * completion (10002), clean finished (10003) and 30506 before any scan starts, so no early
     * message is lost.
     */
    public void startScan(Handler handler, List<IJunkType> types) {
        registerHandler(10004, handler);
        registerHandler(10001, handler);
        registerHandler(10002, handler);
        registerHandler(10003, handler);
        registerHandler(30506, handler);
        loadWhiteList();
        if (!types.contains(IJunkType.BIG_FILE) && FeatureSwitch.isEnabled(context)) {
            createScanThread(IJunkType.BIG_FILE);
        }
        int delay = 1;
        for (IJunkType type : types) {
            final ScanFileBean value = this.scanResults.get(type);
            if (value == null || value.getScanTime() <= 0 || System.currentTimeMillis() - value.getScanTime() > 300000) {
                Thread thread = createScanThread(type);
                if (thread != null) {
                    this.runningThreads.put(type, thread);
                    this.scheduler.execute(thread);
                }
            } else {
                Thread thread2 = new Thread() {

                    @Override
                    public void run() {
                        applyDefaultChoiceOf(type);
                        sendScanResultMessage(type, value.getItemList(), value.getSecondItemList());
                        runningThreads.remove(type);
                        sendCompleteIfEmpty();
                    }
                };
                this.runningThreads.put(type, thread2);
                this.scheduler.schedule(thread2, delay, TimeUnit.SECONDS);
                delay++;
            }
        }
    }

    /**
     * Unregisters the caller's handler from all five codes and interrupts outstanding threads.
     * stopped is set so that a pending APK fallback sends nothing. A null handler makes the call
     * do nothing at all, including interrupting threads.
     */
    public void cancelScan(Handler handler) {
        if (handler == null) {
            return;
        }
        this.stopped = true;
        unregisterHandler(10004, handler);
        unregisterHandler(10001, handler);
        unregisterHandler(10002, handler);
        unregisterHandler(10003, handler);
        unregisterHandler(30506, handler);
        for (IJunkType type : IJunkType.values()) {
            Thread thread = this.runningThreads.remove(type);
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
        }
        ScanEventCenter.getInstance(context).unregisterHandler(20401, handler);
        MemoryCleanManager memoryManager = MemoryCleanManager.getInstance(context);
        memoryManager.unregisterHandler(30102, handler);
        memoryManager.unregisterHandler(30101, handler);
    }

    /**
     * Same as cancelScan except that 10003 and 30506 stay registered, so the caller still hears
     * when a clean finishes.
     */
    public void stopScan(Handler handler) {
        if (handler == null) {
            return;
        }
        this.stopped = true;
        unregisterHandler(10004, handler);
        unregisterHandler(10001, handler);
        unregisterHandler(10002, handler);
        for (IJunkType type : IJunkType.values()) {
            Thread thread = this.runningThreads.remove(type);
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
        }
        ScanEventCenter.getInstance(context).unregisterHandler(20401, handler);
        MemoryCleanManager memoryManager = MemoryCleanManager.getInstance(context);
        memoryManager.unregisterHandler(30102, handler);
        memoryManager.unregisterHandler(30101, handler);
    }

    /**
     * Drops everything pending on the internal main-looper handler, including the 2-second APK
     * fallback and any undelivered 20401 or 30102 replies.
     */
    public void removeCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Compares the cleaned size with the sum of every item size in the current results. For
     * example, a total of 5 000 and a cleaned size of 5 000 store true. Three values are written:
     * the current time, the cleaned size and that comparison.
     */
    public void recordCleanResult(long cleanedSize) {
        long totalSize = sumAllFileSizes();
        CleanStatsStore.setFirstOpenTime(System.currentTimeMillis());
        CleanStatsStore.setLastOpenTime(cleanedSize);
        CleanStatsStore.setPrivacyAgreed(totalSize == cleanedSize);
    }

    public ConcurrentHashMap<IJunkType, ScanFileBean> getScanResultMap() {
        return scanResults;
    }

    /**
     * For CACHE, a checked system parent contributes its children's packages and a checked app
     * parent contributes its own package. For MEMORY, checked parents contribute their packages.
     * Other types add nothing. Duplicates are skipped with a linear contains check.
     */
    public ArrayList<String> getChosenPackageNames() {
        ArrayList<String> pkgNameList = new ArrayList<>();
        for (IJunkType key : ((AbstractMap<IJunkType, ScanFileBean>) scanResults).keySet()) {
            ScanFileBean scanFileBean = scanResults.get(key);
            if (scanFileBean != null) {
                HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> junkMap = scanFileBean.getSecondItemList();
                switch (scanFileBean.getJunkType()) {
                    case CACHE: {
                        for (JunkCleanInfo info : junkMap.keySet()) {
                            if (info.isChoosed()) {
                                if (info.isSystem()) {
                                    Iterator<JunkCleanInfo> childIterator = junkMap.get(info).iterator();
                                    while (true) {
                                        if (!childIterator.hasNext()) {
                                            break;
                                        }
                                        JunkCleanInfo childInfo = childIterator.next();
                                        if (childInfo.getPackageName() != null && !pkgNameList.contains(childInfo.getPackageName())) {
                                            pkgNameList.add(childInfo.getPackageName());
                                        }
                                    }
                                } else if (info.getPackageName() != null && !pkgNameList.contains(info.getPackageName())) {
                                    pkgNameList.add(info.getPackageName());
                                }
                            }
                        }
                        break;
                    }
                    case MEMORY: {
                        for (JunkCleanInfo info2 : junkMap.keySet()) {
                            if (info2.isChoosed() && info2.getPackageName() != null && !pkgNameList.contains(info2.getPackageName())) {
                                pkgNameList.add(info2.getPackageName());
                            }
                        }
                        break;
                    }
                }
            }
        }
        return pkgNameList;
    }

    /**
     * Sums only the flat lists. System cache children are not in the flat list and their parent
     * already holds their sum, so they are not counted twice.
     */
    public long getScannedJunkSize() {
        long totalSize = 0;
        for (IJunkType key : ((AbstractMap<IJunkType, ScanFileBean>) scanResults).keySet()) {
            ArrayList<JunkCleanInfo> itemList = scanResults.get(key).getItemList();
            if (itemList != null && itemList.size() > 0) {
                for (JunkCleanInfo junkCleanInfo : itemList) {
                    totalSize += junkCleanInfo.getFileSize();
                }
            }
        }
        return totalSize;
    }

    /**
     * Same sum as getScannedJunkSize, but it returns 0 when scanResults is null or empty.
     */
    private long sumAllFileSizes() {
        long totalSize = 0;
        if (scanResults != null && !scanResults.isEmpty()) {
            for (Map.Entry<IJunkType, ScanFileBean> entry : scanResults.entrySet()) {
                ScanFileBean scanFileBean = entry.getValue();
                ArrayList<JunkCleanInfo> itemList = scanFileBean.getItemList();
                if (itemList != null && itemList.size() > 0) {
                    for (JunkCleanInfo junkCleanInfo : itemList) {
                        totalSize += junkCleanInfo.getFileSize();
                    }
                }
            }
        }
        return totalSize;
    }

    /**
     * Builds one where-clause term per package, joined by the separator from StringDecoder, with
     * the package names as bound arguments; for example, three packages give three terms and two
     * joins. Every relative path stored for a matched row is deleted under JunkDirs.ROOT_PATH.
     * Returns true only when the cursor is non-null and every row was processed. On an exception,
     * false is returned after the finally block closes the cursor.
     */
    public boolean deleteFilesForPackages(String[] packageNames) {
        boolean result = false;
        StringBuffer whereClause = new StringBuffer();
        for (int i = 0; i < packageNames.length; i++) {
            whereClause.append(StringDecoder.decode(""));
            whereClause.append(StringDecoder.decode(""));
            if (i < packageNames.length - 1) {
                whereClause.append(StringDecoder.decode(""));
            }
        }
        String dpWhereClause = whereClause.toString();
        Cursor cursor = databaseHelper.query(StringDecoder.decode(""), dpWhereClause, packageNames);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String packagePaths = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (packagePaths != null) {
                        JSONArray itemJsonArray = new JSONArray(packagePaths);
                        int arrayLen = itemJsonArray.length();
                        for (int j = 0; j < arrayLen; j++) {
                            String tmpPath = (String) itemJsonArray.get(j);
                            FileUtils.deleteFile(JunkDirs.ROOT_PATH + File.separator + tmpPath);
                        }
                    }
                }
            } catch (Exception e) {
                return result;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            result = true;
        }
        return result;
    }

    private void sendCleanFinished() {
        Message message = new Message();
        message.what = 10003;
        sendMessage(message);
    }

    /**
     * Runs on the scheduler and walks the results in the map's own key order. For CACHE,
     * clearSystemCacheItems removes the system parent first, so deleteChosenFiles never walks its
     * children, which have no paths. types collects every processed type except MEMORY.
     */
    public void cleanSelected() {
        Thread thread = new Thread(StringDecoder.decode("")) {

            @Override
            public void run() {
                List<IJunkType> types = new ArrayList<>();
                for (IJunkType junkInfo : ((AbstractMap<IJunkType, ScanFileBean>) scanResults).keySet()) {
                    ScanFileBean scanFileBean = scanResults.get(junkInfo);
                    if (scanFileBean != null) {
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> junkMap = scanFileBean.getSecondItemList();
                        switch (scanFileBean.getJunkType()) {
                            case CACHE: {
                                clearSystemCacheItems(junkMap);
                                deleteChosenFiles(junkMap);
                                types.add(IJunkType.CACHE);
                                break;
                            }
                            case BIG_FILE: {
                                deleteChosenFiles(junkMap);
                                types.add(IJunkType.BIG_FILE);
                                break;
                            }
                            case RESIDUAL_FILE: {
                                deleteChosenFiles(junkMap);
                                types.add(IJunkType.RESIDUAL_FILE);
                                break;
                            }
                            case AD_JUNK: {
                                deleteChosenFiles(junkMap);
                                types.add(IJunkType.AD_JUNK);
                                break;
                            }
                            case APK_FILE: {
                                deleteChosenFiles(junkMap);
                                types.add(IJunkType.APK_FILE);
                                break;
                            }
                            case MEMORY: {
                                if (memoryEnabled) {
                                    if (junkMap != null && junkMap.size() > 0) {
                                        Set<JunkCleanInfo> keys = junkMap.keySet();
                                        ArrayList<String> pkgNames = new ArrayList<>();
                                        for (JunkCleanInfo junkCleanInfo : keys) {
                                            if (junkCleanInfo.isChoosed() && junkCleanInfo.getPackageName() != null) {
                                                pkgNames.add(junkCleanInfo.getPackageName());
                                            }
                                        }
                                        // Kills the processes of checked memory entries, passing
                                        // 30600 to MemoryCleanManager.
                                        MemoryCleanManager.getInstance(context).killProcesses(pkgNames, 30600);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                break;
                            }
                        }
                    }
                }
                // Clears each collected result after all deletions are done, so the next startScan
                // rescans these types instead of replaying stale entries.
                Iterator<IJunkType> typeIterator = types.iterator();
                while (typeIterator.hasNext()) {
                    IJunkType type = typeIterator.next();
                    if (type == IJunkType.MEMORY) {
                        if (memoryEnabled) {
                            clearScanResult(type);
                        }
                    } else {
                        clearScanResult(type);
                    }
                }
                // Posted even if some files could not be deleted, since deletion results are not
                // checked.
                sendCleanFinished();
            }
        };
        this.scheduler.execute(thread);
    }


    /**
     * Removes the result and also empties its list and map in place. Anyone still holding those
     * objects, such as a receiver of 10001, sees them empty afterwards.
     */
    private void clearScanResult(IJunkType type) {
        ScanFileBean scanFileBean = this.scanResults.remove(type);
        if (scanFileBean != null) {
            ArrayList<JunkCleanInfo> junkInfoList = scanFileBean.getItemList();
            if (junkInfoList != null) {
                junkInfoList.clear();
            }
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap = scanFileBean.getSecondItemList();
            if (treeMap != null) {
                treeMap.clear();
            }
        }
    }

    public void setMemoryEnabled(boolean included) {
        this.memoryEnabled = included;
    }

    /**
     * Acts only on the first CACHE parent marked as system. If it is checked, all app caches are
     * cleared through CacheCleaner and the time is stamped, which starts the 60 000 ms skip window
     * used by the CACHE scan. The parent is removed whether checked or not, and the method then
     * returns.
     */
    private void clearSystemCacheItems(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap) {
        if (treeMap != null) {
            Iterator<JunkCleanInfo> i = treeMap.keySet().iterator();
            while (i.hasNext()) {
                JunkCleanInfo junkInfo = i.next();
                if (junkInfo.getType() == IJunkType.CACHE && junkInfo.isSystem()) {
                    if (junkInfo.isChoosed()) {
                        CacheCleaner.clearAllCache(this.context, new CacheCleaner.Callback() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onResult(TimedEntry item, boolean isFinished) {
                            }
                        });
                        this.lastCacheCleanTime = System.currentTimeMillis();
                    }
                    i.remove();
                    return;
                }
            }
        }
    }

    /**
     * 拆分用分隔符拼接的路径串；分隔符为空时整串就是一条路径（按空串拆分会拆成单个字符，其中的 "/" 会被当成要删的目录）
     */
    private static String[] splitPaths(String paths) {
        String separator = StringDecoder.decode("");
        return separator.isEmpty() ? new String[]{paths} : paths.split(separator);
    }

    /**
     * Choice is read per parent only. A checked parent with children deletes every child's paths,
     * and one without children deletes its own paths. The children's own choice flags are not
     * consulted.
     */
    private void deleteChosenFiles(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> treeMap) {
        if (treeMap != null) {
            Iterator<JunkCleanInfo> parentIterator = treeMap.keySet().iterator();
            while (parentIterator.hasNext()) {
                JunkCleanInfo parentInfo = parentIterator.next();
                if (parentInfo.isChoosed()) {
                    ArrayList<JunkCleanInfo> itemList = treeMap.get(parentInfo);
                    if (itemList != null && itemList.size() > 0) {
                        Iterator<JunkCleanInfo> childIterator = itemList.iterator();
                        while (childIterator.hasNext()) {
                            JunkCleanInfo childInfo = childIterator.next();
                            String paths = childInfo.getPath();
                            if (paths != null) {
                                String[] files = splitPaths(paths);
                                for (String filePath : files) {
                                    FileUtils.deleteFile(filePath);
                                }
                            }
                        }
                    } else {
                        String paths2 = parentInfo.getPath();
                        if (paths2 != null) {
                            String[] files2 = splitPaths(paths2);
                            for (String filePath2 : files2) {
                                FileUtils.deleteFile(filePath2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns every matched row into a parent whose paths are resolved against JunkDirs.ROOT_PATH,
     * with no existence check. The name comes from the app column, or else from the last segment
     * of the package name split by the separator from StringDecoder. Children are null. A null or
     * empty cursor gives an empty map, and an exception returns the rows read so far.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> queryPackages(String where, String[] args) {
        String appName;
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> result = new HashMap<>();
        Cursor cursor = this.databaseHelper.query(StringDecoder.decode(""), where, args);
        if (cursor == null || cursor.getCount() <= 0) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                String packagePaths = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                String appName2 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                String netIcon = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                JSONArray itemJsonArray = new JSONArray(packagePaths);
                StringBuffer sbPaths = new StringBuffer();
                int arrayLen = itemJsonArray.length();
                for (int j = 0; j < arrayLen; j++) {
                    sbPaths.append(JunkDirs.ROOT_PATH + File.separator + ((String) itemJsonArray.get(j)));
                    sbPaths.append(StringDecoder.decode(""));
                }
                if (sbPaths.length() > 0) {
                    sbPaths.setLength(sbPaths.length() - StringDecoder.decode("").length());
                }
                JunkCleanInfo info = new JunkCleanInfo();
                info.setPackageName(packageName);
                info.setPath(sbPaths.toString());
                if (appName2 != null && !appName2.isEmpty()) {
                    appName = appName2;
                } else {
                    String[] pkgParts = packageName.split(StringDecoder.decode(""));
                    if (pkgParts.length > 0) {
                        appName = pkgParts[pkgParts.length - 1];
                    } else {
                        appName = appName2;
                    }
                }
                info.setName(appName);
                info.setNetIcon(netIcon);
                result.put(info, null);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public Map<String, Long> getRecentCleanRecord() {
        Map<String, Long> map = new HashMap<>();
        long lastOpenTime = CleanStatsStore.getLastOpenTime();
        long firstOpenTime = CleanStatsStore.getFirstOpenTime();
        CleanStatsStore.isPrivacyAgreed();
        // Returns both stored values only when the value from getLastOpenTime is less than 300 000
        // ms before now; otherwise the map is empty.
        if (System.currentTimeMillis() - lastOpenTime < 300000) {
            map.put(StringDecoder.decode(""), Long.valueOf(firstOpenTime));
            map.put(StringDecoder.decode(""), Long.valueOf(lastOpenTime));
        }
        return map;
    }

    /**
     * Uses the same where clause as deleteFilesForPackages but sums the sizes of the stored paths
     * instead of deleting them. An exception returns the sum reached so far, and a null cursor
     * gives 0.
     */
    public long sumFileSizeByPackages(String[] packageNames) {
        long fileSize = 0;
        StringBuffer where = new StringBuffer();
        for (int i = 0; i < packageNames.length; i++) {
            where.append(StringDecoder.decode(""));
            where.append(StringDecoder.decode(""));
            if (i < packageNames.length - 1) {
                where.append(StringDecoder.decode(""));
            }
        }
        String dpWhereClause = where.toString();
        Cursor cursor = this.databaseHelper.query(StringDecoder.decode(""), dpWhereClause, packageNames);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String packagePaths = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (packagePaths != null) {
                        JSONArray itemJsonArray = new JSONArray(packagePaths);
                        int arrayLen = itemJsonArray.length();
                        for (int j = 0; j < arrayLen; j++) {
                            String tmpPath = (String) itemJsonArray.get(j);
                            fileSize += FileUtils3.sizeOf(JunkDirs.ROOT_PATH + File.separator + tmpPath);
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return fileSize;
    }

    /**
     * Private so that getInstance is the only way in. The handler is created last, after the maps
     * and the databases it uses already exist.
     */
    private JunkCleaner(Context context) {
        this.context = context;
        this.runningThreads = new ConcurrentHashMap<>();
        this.scanResults = new ConcurrentHashMap<>();
        this.scheduler = Executors.newScheduledThreadPool(10);
        this.appManager = new InstalledAppDatabase(context);
        this.databaseHelper = new JunkDatabase(context);
        initHandler();
    }
}
