/*
 * Finds files on external storage, sorts them into categories, and deletes the files a caller
 * chooses, reporting each step as a Message passed to notifyHandlers. startCleanup posts code
 * 70001 to a HandlerThread. Its WorkerHandler runs scanPaths, which walks each existing root two
 * levels deep and puts directories whose names match a category list into that category's set. A
 * separate thread then runs the nine category scans in a fixed order. Each scan collects files
 * recursively, stores a path-to-size map in pathSizesByGroup and puts the sum in groupTotalSizes.
 * Deletion takes the same route: requestDelete posts 70015, and deleteFiles runs on the worker
 * thread.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvaria.base.CommonApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

/**
 * 扫描管理中心
 */
public class ScanManager extends BaseComponent {


    /**
     * 扫描管理中心实例
     */
    private static ScanManager instance;


    /**
     * 扫描根目录列表
     */
    private static ArrayList<String> scanRoots = new ArrayList<>();
    /**
     * 定义图片类文件夹名称列表
     */
    private static final List<String> imageDirNames = Arrays.asList(StringDecoder.decode(""));
    /**
     * 定义视频类文件夹名称列表
     */
    private static final List<String> videoDirNames = Arrays.asList(StringDecoder.decode(""));
    /**
     * 定义音频类文件夹名称列表
     */
    private static final List<String> audioDirNames = Arrays.asList(StringDecoder.decode(""));
    /**
     * 定义文档类文件夹名称列表
     */
    private static final List<String> documentDirNames = Arrays.asList(StringDecoder.decode(""),StringDecoder.decode(""));
    /**
     * 定义安装包类文件夹名称列表
     */
    private static final List<String> apkDirNames = Arrays.asList(StringDecoder.decode(""));
    /**
     * 定义压缩包类文件夹名称列表
     */
    private static final List<String> archiveDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""));
    /**
     * 定义日志类文件夹名称列表
     */
    private static final List<String> logDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * 定义缩略图类文件夹名称列表
     */
    private static final List<String> thumbnailDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * 定义临时文件夹名称列表
     */
    private static final List<String> tempDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));
    /**
     * 图片文件路径
     */
    private Set<String> imagePaths = Collections.synchronizedSet(new HashSet<>());
    /**
     * 视频文件路径
     */
    private Set<String> videoPaths = Collections.synchronizedSet(new HashSet<>());

    /**
     * Holds the audio directories found by classifyDirectories, which scanAudio walks. Like the
     * other category sets it is synchronized, and clearCaches does not empty it.
     */
    private Set<String> audioPaths = Collections.synchronizedSet(new HashSet<>());
    /**
     * 文档文件路径
     */
    private Set<String> documentPaths = Collections.synchronizedSet(new HashSet<>());

    /**
     * 安装包文件路径
     */
    private Set<String> apkPaths = Collections.synchronizedSet(new HashSet<>());


    /**
     * 压缩包文件路径
     */
    private Set<String> archivePaths = Collections.synchronizedSet(new HashSet<>());

    /**
     * 日志文件路径
     */
    private Set<String> logPaths = Collections.synchronizedSet(new HashSet<>());


    /**
     * 缩略图文件路径
     */
    private Set<String> thumbnailPaths = Collections.synchronizedSet(new HashSet<>());


    /**
     * 临时文件路径
     */
    private Set<String> tempPaths = Collections.synchronizedSet(new HashSet<>());


    /**
     * 分组与其文件路径、大小映射的对应关系
     * 使用ConcurrentHashMap，保证线程安全
     */
    private ConcurrentHashMap<String, Map<String, Long>> pathSizesByGroup = new ConcurrentHashMap<>();

    /**
     * 分组与总大小的映射关系
     * 使用ConcurrentHashMap，保证线程安全
     */
    private ConcurrentHashMap<String, Long> groupTotalSizes = new ConcurrentHashMap<>();


    /**
     * 第三方软件包目录的规则
     */
    private Map<String, Set<String>> packageDirRules = new HashMap<>();

    /**
     * 常见文件类型规则
     */
    private Map<String, Set<String>> fileTypeRules = new HashMap<>();
    /**
     * 缓存目录的规则
     */
    private Map<String, Set<String>> cacheDirRules = new HashMap<>();

    /**
     * 待处理队列
     */
    private ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();

    /**
     * 扫描间隔
     */
    private long scanIntervalMs = 20000;

    /**
     * 处理路径的帮助类对象
     */
    private FileScanner pathHelper = new FileScanner();


    /**
     * 工作线程
     */
    private HandlerThread workerThread = new HandlerThread(StringDecoder.decode(""));
    /**
     * 工作线程处理器
     */
    private Handler workerHandler ;


    /**
     * 描述：扫描管理中心构造函数
     */
    private ScanManager() {
        // The thread has to be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive and the handler needs that looper.
        workerThread.start();
        workerHandler = new WorkerHandler(workerThread.getLooper());
        // 初始化规则
        initRules();
        // Probes the file system while the object is being built, so the first getInstance call
        // does disk I/O.
        addExternalStorageRoots();

    }


    /**
     * Returns the shared static list itself, so any change a caller makes affects the next scan
     * that WorkerHandler starts.
     */
    public static ArrayList getScanRoots() {
        return scanRoots;
    }

    /**
     * Static bridge that WorkerHandler uses for code 70001 to run the private scanPaths on the
     * worker thread.
     */
    public static void dispatchScanPaths( ScanManager scanManager, ArrayList roots) { scanManager.scanPaths(roots); }

    /**
     * Bridge for code 70015; it runs deleteFiles on the worker thread with the message that
     * requestDelete posted.
     */
    public static void dispatchDeleteFiles(ScanManager scanManager, Message message) {
        scanManager.deleteFiles(message);
    }

    // 将路径下的子目录添加到扫描根目录列表中
    private void addScanRoot(String path) {
        // Each storage directory becomes two scan roots, one for each fixed subdirectory name;
        // scanPaths later skips any root that does not exist.
        scanRoots.add(path+ File.separator+StringDecoder.decode(""));
        scanRoots.add(path+ File.separator+StringDecoder.decode(""));
    }



    /**
     * 描述：计算映射中所有值的总和,并更新分组大小
     */
    private void updateGroupTotal(String key, Map<String, Long> pathSizes) {
        // Adds up every size in the map and overwrites the group's total. For sizes 100 and 50 the
        // stored total is 150, and an empty map stores 0.
        long totalSize = 0;
        // 遍历映射中的所有值，并计算总和
        for (String size : pathSizes.keySet()) {
            // 将每个值加到总和上
            totalSize += pathSizes.get(size);
        }
        // 更新分组大小
        groupTotalSizes.put(key, totalSize);
    }

    /**
     * 描述：保留文件名以 fileType 开头的映射项，并返回符合条件的映射。
     */
    private Map<String, Long> filterByFileNamePrefix( Map<String, Long> pathSizes, String fileType) {
        // 创建一个空的映射，用于存储符合条件的映射
        Map<String, Long> filteredPathSizes = new HashMap<>();
        // 如果传入的路径和大小映射为空或者没有映射，直接返回空映射
        if (pathSizes == null || pathSizes.isEmpty()) {
            // A null or empty input yields a new empty map. Only the last path segment is tested,
            // so the prefix log matches /a/log.txt but not /a/log/x.txt. The input map is never
            // changed.
            return filteredPathSizes;
        }
        // 遍历映射中的所有值
        for (String path : pathSizes.keySet()) {
            // 判断文件的名字是否以 fileType 开头
            if (new File(path).getName().startsWith(fileType)) {
                // 如果文件的名字以 fileType 开头，则将其添加到过滤后的映射中
                filteredPathSizes.put(path, pathSizes.get(path));
            }
        }
        // 返回过滤后的映射
        return filteredPathSizes;
    }


    /**
     * 描述：保留路径以 fileType 结尾的映射项，并返回符合条件的映射。
     */
    private Map<String, Long> filterByFileNameSuffix( Map<String, Long> pathSizes, String fileType) {
        // 创建一个空的映射，用于存储符合条件的映射
        Map<String, Long> filteredPathSizes = new HashMap<>();
        // 如果传入的路径和大小映射为空或者没有映射，直接返回空映射
        if (pathSizes == null || pathSizes.isEmpty()) {
            // A null or empty input yields a new empty map. Unlike the prefix filter, this one
            // tests the whole path string, so the suffix .txt matches /a/b/notes.txt.
            return filteredPathSizes;
        }
        // 遍历映射中的所有值
        for (String path : pathSizes.keySet()) {
            // Empty keys are skipped before endsWith is called on them.
            if (TextUtils.isEmpty(path)){
               continue;
            }
            // 判断路径是否以 fileType 结尾
            if (path.endsWith(fileType)) {
                // 如果路径以 fileType 结尾，则将其添加到过滤后的映射中
                filteredPathSizes.put(path, pathSizes.get(path));
            }
        }
        // 返回过滤后的映射
        return filteredPathSizes;
    }


    /**
     * 描述：按目录名称将指定路径下的目录归入各分类，未匹配的目录继续递归，直到最大深度
     */
    private void classifyDirectories(String dirPath, int currentDepth, int maxDepth) {
        // Roots start at depth 0 and scanPaths passes maxDepth 2. Only a root's children and their
        // children are examined: root/x/y is checked, but root/x/y/z is not.
        if (currentDepth >= maxDepth) {
            return;
        }
        // 遍历所有文件和文件夹
        File dir = new File(dirPath);
        // A missing path, or one that cannot be listed, ends this branch quietly.
        if (!dir.exists() || dir.listFiles() == null){
            return;
        }

        // Only directories are classified; plain files at these levels are ignored.
        for (File file : dir.listFiles()) {
            // 只处理文件夹
            if (file.isDirectory()) {
                // 判断文件夹的名称，并添加到对应的列表中
                if (imageDirNames.contains(file.getName())) {
                    // The checks run in this order and the first matching list wins, so a name
                    // that appears in two lists lands only in the earlier category. A matched
                    // directory is not descended into here, because collectFiles later walks its
                    // whole tree.
                    imagePaths.add(file.getAbsolutePath());
                } else if (videoDirNames.contains(file.getName())) {
                    videoPaths.add(file.getAbsolutePath());
                } else if (audioDirNames.contains(file.getName())) {
                    audioPaths.add(file.getAbsolutePath());
                } else if (documentDirNames.contains(file.getName())) {
                    documentPaths.add(file.getAbsolutePath());
                } else if (apkDirNames.contains(file.getName())) {
                    apkPaths.add(file.getAbsolutePath());
                } else if (archiveDirNames.contains(file.getName())) {
                    archivePaths.add(file.getAbsolutePath());
                } else if (logDirNames.contains(file.getName())) {
                    logPaths.add(file.getAbsolutePath());
                }  else if (thumbnailDirNames.contains(file.getName())) {
                    thumbnailPaths.add(file.getAbsolutePath());
                }else if (tempDirNames.contains(file.getName())) {
                    tempPaths.add(file.getAbsolutePath());
                }

               else {
                    // 如果该文件夹不在任何一个列表中，则继续递归遍历
                    classifyDirectories(file.getAbsolutePath(), currentDepth + 1, maxDepth);
                }
            }
        }

    }


    /**
     * 描述：遍历每个路径进行扫描
     */
    private void scanPaths(@NotNull ArrayList<String> paths) {
        // Collects the roots that do not exist; only the size of this map is used.
        HashMap<String,Boolean> errorsResult = new HashMap(16);
        if (paths.size() > 0){
            for (String rootPath : paths) {
                if (new File(rootPath).exists()){
                    // For each existing root, the result maps are reset, 70004 is sent, and the
                    // root's directories are classified into the category sets.
                    clearCaches();
                    Message msg = new Message();
                    msg.what = 70004;
                    notifyHandlers(msg);
                    classifyDirectories(rootPath, 0, 2);
                    continue;
                }
                errorsResult.put(rootPath,false);
            }
        }else {
            sendScanError();
        }

        // If every root is missing, or the list is empty so both sizes are 0, an error is reported
        // and no scan thread starts. One existing root out of two is enough to continue.
        if (errorsResult.size() == paths.size()){
            sendScanError();
            return;
        }
        // 启动后台线程进行扫描分类
        startScanThread();

    }

    /**
     * 描述：扫描单个路径
     */
    private void scanSinglePath(String path) {
        // Takes the same steps as one root in scanPaths, but a missing path sends 70003 here
        // directly instead of going through sendScanError.
        if (new File(path).exists()){
            clearCaches();
            Message msg = new Message();
            msg.what = 70004;
            notifyHandlers(msg);
            classifyDirectories(path, 0, 2);
            startScanThread();
        }else {
            Message msg = new Message();
            msg.what = 70003;
            notifyHandlers(msg);
        }


    }


    /**
     * 获取实例
     */
    public static ScanManager getInstance() {
        // Creates the instance lazily, with a second check under the lock so that two threads
        // racing on the first call build only one instance.
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化规则
     */
    private void initRules() {
        // Gives each of the three rule maps one key that maps to a set of names.
        packageDirRules.put(StringDecoder.decode(""), new HashSet<>(Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))));

        fileTypeRules.put(StringDecoder.decode(""), new HashSet<>(Arrays.asList(StringDecoder.decode(""))));

        cacheDirRules.put(StringDecoder.decode(""), new HashSet<>(Arrays.asList(StringDecoder.decode(""))));

    }

    private void deleteFiles(Message message) {

        // A null message is ignored, so neither the start nor the end notification is sent.
        if (message == null){
            return;
        }
        // The group stays null if the message has no bundle, and is echoed unchanged in both
        // notifications.
        String group = null;
        Bundle data = message.getData();
        if (data != null) {
            group = data.getString(StringDecoder.decode(""));
        }
        Message startMsg = new Message();
        startMsg.what = 70016;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), group);
        startMsg.setData(bundle);
        // 70016 announces that deletion is starting, before any file is touched.
        notifyHandlers(startMsg);

        // obj must be the List<String> set by requestDelete; any other type fails the cast, and a
        // null list fails at the loop.
        List<String> paths = (List<String>) message.obj;
        // 记录删除文件的总大小
        long totalSize = 0;
        for (String path : paths) {
            // Each file gets its own try block, so one failure does not stop the remaining files.
            try {
                File file = new File(path);
                if (file.exists()) {
                    // Only regular files are deleted; directories in the list are skipped and add
                    // nothing. The length is read before delete, since a removed file reports
                    // length 0.
                    if (file.isFile()) {
                        long length = file.length();
                        file.delete();
                        totalSize += length;

                    }
                }

            } catch (Exception e) {
                // 删除文件异常时输出错误信息
                e.printStackTrace();
            }

        }

        Message endMsg = new Message();
        endMsg.what = 70017;
        Bundle bundle2 = new Bundle();
        bundle2.putString(StringDecoder.decode(""), group);
        bundle2.putLong(StringDecoder.decode(""), totalSize);
        endMsg.setData(bundle2);
        // 70017 reports the group and the bytes counted; for example, files of 1024 and 2048 bytes
        // give 3072.
        notifyHandlers(endMsg);
    }


    /**
     * 计算所有文件的总大小
     */
    public long getTotalSize() {
        // 遍历映射中的所有值，并计算总和
        long totalSize = 0;
        // Adds up the per-group totals. Groups not scanned yet add nothing, so a call made during
        // a scan returns a partial sum.
        for (String size : groupTotalSizes.keySet()) {
            // 将每个值加到总和上
            totalSize += groupTotalSizes.get(size);
        }
        return totalSize;
    }



    public long getGroupSize(String type) {
        // A group with no total, for example before any scan or after clearCaches, reports 0
        // instead of failing while unboxing null.
        if (groupTotalSizes.get(type) == null){
            return 0;
        }
        return groupTotalSizes.get(type);
    }

    public Map<String, Long> getPathSizes(String type) {
        // Returns the stored map itself, or null for an unknown group; removeFiles edits this same
        // object.
        return pathSizesByGroup.get(type);
    }

    public Map<String, Map<String, Long>> getAllPathSizes() {
        // Returns the live map, which is also sent as obj with 70002, so receivers see later
        // changes.
        return pathSizesByGroup;
    }

    public void removeFiles(List<File> files, String group) {
        // The group must already have a map from a scan; otherwise pathSizes is null and
        // containsKey throws.
        Map<String, Long> pathSizes = pathSizesByGroup.get(group);
        long totalSize = 0;
        for (File file : files) {
            // Every listed file's current length is counted, even when its path is not in the map,
            // and a file already gone from disk counts 0. Entries are dropped only from the
            // bookkeeping maps.
            totalSize += file.length();
            String path = file.getAbsolutePath();
            if (pathSizes.containsKey(path)) {
                pathSizes.remove(path);
            }

        }
        // 更新分组的总大小
        updateGroupTotal(group, pathSizes);
        // 返回清理结果
        Message msg = new Message();
        msg.what = 70017;
        Bundle bundle = new Bundle();
        // Unlike deleteFiles, the type entry here holds a fixed string instead of the group
        // argument.
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putLong(StringDecoder.decode(""), totalSize);
        msg.setData(bundle);
        notifyHandlers(msg);
    }

    /**
     * 描述：扫描缩略图
     */
    public void scanThumbnails() {
        // Follows the same pattern as scanImages and reports with 70012; it runs eighth, just
        // before scanTempFiles.
        Map<String, Long> thumbnailPathSizes = new ConcurrentHashMap<>();
        // 缩略图文件列表
        ArrayList<File> thumbnailPaths = new ArrayList<>();
        // 遍历所有缩略图路径
        for (String path : this.thumbnailPaths) {
            collectFiles(new File(path), thumbnailPaths);
        }
        // 遍历所有缩略图文件，获取它们的大小
        for (File file : thumbnailPaths) {
            thumbnailPathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将缩略图文件路径和大小添加到映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), thumbnailPathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), thumbnailPathSizes);
        //发送扫描完成消息
        Message msg = new Message();
        msg.what = 70012;
        msg.obj = thumbnailPathSizes;
        notifyHandlers(msg);
    }






    /**
     * 描述：扫描视频
     */
    public void scanVideos() {
        // Follows the same pattern as scanImages and reports with 70006; it is the second scan in
        // the thread's sequence.
        Map<String, Long> videoPathSizes = new ConcurrentHashMap<>();

        // 视频文件列表
        ArrayList<File> videoPaths = new ArrayList<>();

        // 遍历所有视频路径
        for (String path : this.videoPaths) {

            // Needs this. because the local list has the same name as the field holding the
            // classified directories.
            collectFiles(new File(path), videoPaths);
        }
        // 遍历所有视频文件，获取它们的大小
        for (File file : videoPaths) {
            videoPathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将视频文件路径和大小添加到视频文件路径与大小的映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), videoPathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), videoPathSizes);
        // 发送扫描完成消息
        Message msg = new Message();
        msg.what = 70006;
        msg.obj = videoPathSizes;
        notifyHandlers(msg);
    }


    /**
     * 描述：扫描安装包
     */
    public void scanApks() {
        // Follows the same pattern as scanImages and reports with 70009; it runs fifth.
        Map<String, Long> apkPathSizes = new ConcurrentHashMap<>();

        // 安装包文件列表
        ArrayList<File> apkPaths = new ArrayList<>();

        // 遍历所有安装包路径
        for (String path : this.apkPaths) {
            collectFiles(new File(path), apkPaths);
        }

        // 遍历所有安装包文件，获取它们的大小
        for (File file : apkPaths) {
            apkPathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将安装包文件路径和大小添加到安装包文件路径与大小的映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), apkPathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), apkPathSizes);
        // 发送扫描完成消息
        Message msg = new Message();
        msg.what = 70009;
        msg.obj = apkPathSizes;
        notifyHandlers(msg);
    }
    /**
     * 描述：扫描文档
     */
    public void scanDocuments() {
        // Follows the same pattern as scanImages and reports with 70008; it runs fourth.
        Map<String, Long> documentPathSizes = new ConcurrentHashMap<>();

        // 文档文件列表
        ArrayList<File> documentPaths = new ArrayList<>();
        // 遍历所有文档路径
        for (String path : this.documentPaths) {
            collectFiles(new File(path), documentPaths);
        }
        // 遍历所有文档文件，获取它们的大小
        for (File file : documentPaths) {
            documentPathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将文档文件路径和大小添加到文档文件路径与大小的映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), documentPathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), documentPathSizes);
        // 发送扫描完成消息
        Message msg = new Message();
        msg.what = 70008;
        msg.obj = documentPathSizes;
        notifyHandlers(msg);
    }

    /**
     * 描述：扫描图片
     */
    public void scanImages() {
        // Builds a new map and swaps it in with put, so readers of pathSizesByGroup never see a
        // half-filled group.
        Map<String, Long> imagePathSizes = new ConcurrentHashMap<>();
        // 图片文件列表
        ArrayList<File> imagePaths = new ArrayList<>();
        // 遍历所有图片路径
        for (String path : this.imagePaths) {
            // The local list shadows the field, so this.imagePaths is needed to read the
            // directories found by classifyDirectories.
            collectFiles(new File(path), imagePaths);
        }
        // 遍历所有图片文件，获取它们的大小
        for (File file : imagePaths) {
            // Keys are absolute paths, so a file reached twice is stored only once, with the
            // length read last.
            imagePathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将图片文件路径和大小添加到图片文件路径与大小的映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), imagePathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), imagePathSizes);
        //发送扫描完成消息
        Message msg = new Message();
        // 70005 carries this group's map; startScanThread runs this scan first.
        msg.what = 70005;
        msg.obj = imagePathSizes;
        notifyHandlers(msg);
    }




    /**
     * 描述：扫描音频
     */
    public void scanAudio() {
        // Follows the same pattern as scanImages and reports with 70007; it runs third.
        Map<String, Long> audioPathSizes = new ConcurrentHashMap<>();
        // 音频文件列表
        ArrayList<File> audioPaths = new ArrayList<>();
        // 遍历所有音频路径
        for (String path : this.audioPaths) {
            collectFiles(new File(path), audioPaths);
        }
        // 遍历所有音频文件，获取它们的大小
        for (File file :audioPaths) {
            audioPathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将音频文件路径和大小添加到音频文件路径与大小的映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), audioPathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), audioPathSizes);
        //发送扫描完成消息
        Message msg = new Message();
        msg.what = 70007;
        msg.obj = audioPathSizes;
        notifyHandlers(msg);
    }



    /**
     * 描述：扫描压缩包
     */
    public void scanArchives() {
        // Follows the same pattern as scanImages and reports with 70010; it runs sixth.
        Map<String, Long> archivePathSizes = new ConcurrentHashMap<>();
        // 压缩包文件列表
        ArrayList<File> archivePaths = new ArrayList<>();
        // 遍历所有压缩包路径
        for (String path : this.archivePaths) {
            collectFiles(new File(path), archivePaths);
        }
        // 遍历所有压缩包文件，获取它们的大小
        for (File file : archivePaths) {
            archivePathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将压缩包文件路径和大小添加到压缩包文件路径与大小的映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), archivePathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), archivePathSizes);
        //发送扫描完成消息
        Message msg = new Message();
        msg.what = 70010;
        msg.obj = archivePathSizes;
        notifyHandlers(msg);
    }


    /**
     * 描述：扫描日志文件
     */
    public void scanLogs() {
        // Follows the same pattern as scanImages and reports with 70011; it runs seventh.
        Map<String, Long> logPathSizes = new ConcurrentHashMap<>();
        // 日志文件列表
        ArrayList<File> logPaths = new ArrayList<>();
        // 遍历所有日志路径
        for (String path : this.logPaths) {
            collectFiles(new File(path), logPaths);
        }
        // 遍历所有日志文件，获取它们的大小
        for (File file :logPaths) {
            logPathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将日志文件路径和大小添加到映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), logPathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), logPathSizes);
        //发送扫描完成消息
        Message msg = new Message();
        msg.what = 70011;
        msg.obj = logPathSizes;
        notifyHandlers(msg);

    }


    /**
     * 描述：扫描临时文件，完成后发送全部扫描完成通知
     */
    public void scanTempFiles() {
        // Follows the same pattern as scanImages and reports with 70013.
        Map<String, Long> tempPathSizes = new ConcurrentHashMap<>();
        // 临时文件列表
        ArrayList<File> tempPaths = new ArrayList<>();
        // 遍历所有临时文件路径
        for (String path : this.tempPaths) {
            collectFiles(new File(path), tempPaths);
        }
        // 遍历所有临时文件，获取它们的大小
        for (File file : tempPaths) {
            tempPathSizes.put(file.getAbsolutePath(), file.length());
        }
        // 将临时文件路径和大小添加到映射关系中
        pathSizesByGroup.put(StringDecoder.decode(""), tempPathSizes);
        // 更新分组的总大小
        updateGroupTotal(StringDecoder.decode(""), tempPathSizes);
        //发送扫描完成消息
        Message msg = new Message();
        msg.what = 70013;
        msg.obj = tempPathSizes;
        notifyHandlers(msg);

        //发送全部扫描完成通知
        Message scanApkFinishedMsg = new Message();
        // scanTempFiles is the last call in startScanThread, so this 70002, carrying every group's
        // map, marks the end of the whole scan.
        scanApkFinishedMsg.what = 70002;
        scanApkFinishedMsg.obj = pathSizesByGroup;
        notifyHandlers(scanApkFinishedMsg);
    }


    /**
     * 描述：递归收集路径下的文件到 list 中
     */
    private void collectFiles(File file, ArrayList<File> path) {
        // Missing files are skipped; directories are walked depth first with no depth limit.
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            // Files whose names start with the decoded prefix are left out of every group.
            if (file.getName().startsWith(StringDecoder.decode(""))) {
                return;
            }
            path.add(file);
            // One 70014 message is sent for each collected file, carrying its path, so a large
            // tree produces many messages.
            Message msg = new Message();
            msg.what = 70014;
            msg.obj = file.getAbsolutePath();
            notifyHandlers(msg);
        } else {
            File[] childFiles = file.listFiles();
            // listFiles returns null for a directory that cannot be read, and such a directory is
            // skipped.
            if (childFiles == null) {
                return;
            }
            for (File childFile : childFiles) {
                collectFiles(childFile, path);
            }
        }
    }



    private void addExternalStorageRoots() {
        // 扫描外部存储根目录
        String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;

        String externalStorageFile = StringDecoder.decode("");

        String manufacturer = Build.MANUFACTURER;
        ArrayList<String> directories = new ArrayList<>();
        try {
            // Primary external storage is always added first, and it stays in the list even if the
            // probing below throws.
            directories.add(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The extra probing happens only when the lowercased manufacturer name contains the
            // decoded marker.
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains(StringDecoder.decode(""))) {
                StringBuffer sBuffer = new StringBuffer();
                // Tries names from 999 down to 6 and keeps only the first directory that exists.
                // For example, if 999 is missing and 998 exists, only 998 is added.
                int i = 999;
                while (i > 5) {
                    // The buffer is cleared each round, so only one number is ever appended to the
                    // base path.
                    if (sBuffer.length() != 0) {
                        sBuffer.delete(0, sBuffer.length());
                    }
                    sBuffer.append(externalStorage);
                    sBuffer.append(i);
                    if (new File(sBuffer.toString()).isDirectory()) {
                        directories.add(sBuffer.toString());
                        break;
                    }
                    i--;
                }
                StringBuffer sBuffer2 = new StringBuffer();
                // Runs the same probe against the second base string, independently of the first
                // result.
                i = 999;
                while (i > 5) {
                    if (sBuffer2.length() != 0) {
                        sBuffer2.delete(0, sBuffer2.length());
                    }
                    sBuffer2.append(externalStorageFile);
                    sBuffer2.append(i);
                    if (new File(sBuffer2.toString()).isDirectory()) {
                        directories.add(sBuffer2.toString());
                        break;
                    }
                    i--;
                }
            }
        } catch (Exception e) {

        }



        // Each collected directory becomes two scan roots through addScanRoot.
        for (String directory : directories) {
            addScanRoot(directory);
        }
    }



    /**
     * 描述：清空扫描缓存
     */
    private void clearCaches() {
        // Empties the result maps and the pending queue; the per-category directory sets keep
        // whatever classifyDirectories added.
        pathSizesByGroup.clear();
        groupTotalSizes.clear();
        pendingQueue.clear();
    }


    /**
     * 描述：启动扫描线程
     */
    private void startScanThread() {
        /** 重置数据 */
        pathSizesByGroup.clear();
        // Runs the nine scans in order on a new plain thread, off the worker thread, so a later
        // 70015 can be handled meanwhile. scanTempFiles must stay last because it sends the final
        // 70002.
        new Thread() {
            @Override
            public void run() {
                scanImages();
                scanVideos();
                scanAudio();
                scanDocuments();
                scanApks();
                scanArchives();
                scanLogs();
                scanThumbnails();
                scanTempFiles();

            }
        }.start();

    }



    private void sendScanError() {
        Message errorMsg = new Message();
        // 70003 is the same error code that scanSinglePath sends for a missing path.
        errorMsg.what = 70003;
        notifyHandlers(errorMsg);
    }




    /**
     * Runs on the caller's thread and only queues the work; the files are deleted later on the
     * worker thread.
     */
    public void requestDelete(List<String> list,String group) {
        // 定义要传递的消息
        Message message = new Message();
        // 设置消息的what属性
        message.what = 70015;
        // 设置消息的obj属性传递对象
        message.obj = list;

        Bundle bundle = new Bundle();
        // The group travels in the bundle and the path list in obj; deleteFiles reads both.
        bundle.putString(StringDecoder.decode(""), group);
        message.setData(bundle);
        // 发送消息到消息队列
        workerHandler.sendMessage(message);
    }

    public  void startCleanup(){
        // A missing permission only shows a toast; the scan request below is still made.
        boolean hasUsageStatePermission = PermissionHelper.hasPermission(CommonApp.getInstance().getContext());
        if (!hasUsageStatePermission){
           ToastUtils.showShort(StringDecoder.decode(""));
        }

        // 检查待处理队列是否为空
        if (!pendingQueue.isEmpty()) {
            // 如果不为空，通知扫描已开始
            Message msg = new Message();
            // While the pending queue is not empty, no new scan is posted; only the 70004 notice
            // is sent.
            msg.what = 70004;
             notifyHandlers(msg);

        } else {
            // 如果为空，通知工作线程开始扫描
            workerHandler.sendEmptyMessage(70001);
        }
    }



    // 响应消息事件
    public class WorkerHandler extends Handler {


        /**
         * Bound to workerThread's looper, so handleMessage runs on that thread.
         */
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // 70001 scans the static roots and 70015 deletes files; any other code is ignored.
            switch (msg.what){
                case 70001:
                     ScanManager.dispatchScanPaths(ScanManager.this,getScanRoots());
                    break;
                case 70015:
                     ScanManager.dispatchDeleteFiles(ScanManager.this,msg);
                    break;
                default:
                    break;
            }



        }

    }


    /**
     * Detaches the given receiver and drops every pending message and callback on the worker
     * handler, including queued scans and deletions; the worker thread itself keeps running.
     */
    public void release(Handler handler) {
        removeHandler(handler);
        if (workerHandler != null){
            workerHandler.removeCallbacksAndMessages(null);
        }
    }



    /**
     * Constants for bundle key names, built with StringDecoder in the same way as the keys this
     * class uses inline.
     */
    public interface BundleKeys {
        String KEY_TYPE = StringDecoder.decode("");
        String KEY_SIZE = StringDecoder.decode("");
        String KEY_PATH = StringDecoder.decode("");

    }



}
