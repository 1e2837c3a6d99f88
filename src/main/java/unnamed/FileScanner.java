/*
 * Scans a directory tree in the background, reporting each visible file and subdirectory through a
 * callback and grouping regular files by extension rules along with each file's size. scanPath
 * registers the root's rules and an empty result map, then starts a single-thread executor that
 * lists the root, classifies top-level files and queues subdirectories in a shared queue. A fixed
 * pool then runs one draining task per subdirectory, and every task pulls from the same queue
 * until it looks empty. Once the pool terminates, the root's result goes to onScanFinished and,
 * when a callback is given, the root's entries are removed.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 文件扫描器
 * 支持多线程扫描文件并记录文件的路径和大小
 * 根据回调返回给调用者
 * 当传入的对象是目录类型是扫描指定目录下的文件
 */
public class FileScanner {
    /**
     * Result key used when a root has no rules; every file goes here.
     */
    public static final String ALL_FILE_KEY = "allFile";
    /**
     * Result key, used only when rules exist, for files whose name has no dot.
     */
    public static final String OTHER_FILE_KEY = "otherFile";

    // 每次独立扫描的规则
    private Map<String, Map<String, Set<String>>> categoryRules = new HashMap<>();

    // 扫描到的文件
    private Map<String, ConcurrentHashMap<String, HashMap<String, Long>>> scannedFiles = new ConcurrentHashMap<>();

    /**
     * 等待扫描的目录
     */
    private ConcurrentLinkedQueue<File> pendingDirs = new ConcurrentLinkedQueue<>();

    /**
     * 异步扫描
     */
    public static void runScanTask(FileScanner scanner, ScanCallback callback) {
        // Entry point for pool tasks; it drains the shared queue on the given scanner.
        scanner.runScan(callback);
    }

    /**
     * Reports an empty result for a null path, a missing root, a root that is a file, or a root
     * with no visible entries.
     */
    private void reportEmpty(ScanCallback callback) {
        if (callback != null) {
            callback.onScanFinished(new ConcurrentHashMap<String, HashMap<String, Long>>());
        }
    }

    /**
     * 对文件进行分类
     */
    private void classifyFile(File file) {
        // A file belongs to the first registered root, in iteration order, whose path is a plain
        // string prefix of the file's path.
        for (String fileRootPath : scannedFiles.keySet()) {
            // 寻找当前处理的文件属于扫描的目录是哪一个
            if (!file.getPath().startsWith(fileRootPath)) continue;

            Map<String, Set<String>> rules = categoryRules.get(fileRootPath);
            // With null or empty rules, every file is recorded under ALL_FILE_KEY.
            if (rules == null || rules.isEmpty()) {
                // 不进行依赖规则匹配
                ConcurrentHashMap<String, HashMap<String, Long>> result = scannedFiles.get(fileRootPath);
                // Gets or creates the category map and stores it back; because the key is the file
                // path, a file recorded twice keeps one entry with its latest size.
                HashMap<String, Long> paths = result.get(ALL_FILE_KEY);
                if (paths == null) {
                    paths = new HashMap<>();
                }
                paths.put(file.getPath(), file.length());
                result.put(ALL_FILE_KEY, paths);
            } else {
                // 进行依赖匹配
                for (Map.Entry<String, Set<String>> entry : rules.entrySet()) {
                    // The extension is the text after the last dot, lowercased, so report.PDF
                    // gives pdf. A name with no dot goes to OTHER_FILE_KEY during the first rule
                    // and the method returns.
                    String name = file.getName();
                    int pos = name.lastIndexOf(".");
                    if (pos == -1) {
                        ConcurrentHashMap<String, HashMap<String, Long>> result = scannedFiles.get(fileRootPath);
                        HashMap<String, Long> paths = result.get(OTHER_FILE_KEY);
                        if (paths == null) {
                            paths = new HashMap<>();
                        }
                        paths.put(file.getPath(), file.length());
                        result.put(OTHER_FILE_KEY, paths);
                        return;
                    }
                    String ext = name.substring(pos + 1).toLowerCase();

                    // 记录扫描到的文件路径和大小
                    if (entry.getValue().contains(ext)) {
                        ConcurrentHashMap<String, HashMap<String, Long>> result = scannedFiles.get(fileRootPath);
                        HashMap<String, Long> paths = result.get(entry.getKey());
                        if (paths == null) {
                            paths = new HashMap<>();
                        }
                        paths.put(file.getPath(), file.length());
                        result.put(entry.getKey(), paths);
                        break;
                    }
                }
            }
            // Stops after the first matching root, so each file is classified at most once.
            return;
        }
    }

    /**
     * 循环扫描待扫描的目录
     */
    private void runScan(ScanCallback callback) {
        // Drains the shared queue and pushes subdirectories back onto it, so the tree is walked
        // across threads. A task ends as soon as the queue looks empty, even while other tasks may
        // still add directories.
        while (!pendingDirs.isEmpty()) {
            File dir = pendingDirs.poll();
            // Names that start with a dot are skipped, so hidden subtrees are never entered.
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return !name.startsWith(".");
                }
            });
            // listFiles returns null for unreadable directories or on I/O errors; such directories
            // are skipped.
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        pendingDirs.offer(file);
                    } else {
                        classifyFile(file);
                    }
                    // Directories as well as files are passed to onFileFound.
                    if (callback != null) {
                        // 异步回调文件路径
                        callback.onFileFound(file);
                    }
                }
            }
        }
    }

    /**
     * 扫描根目录
     */
    private void scanRoot(File root, ScanCallback callback) {
        scanDirectory(root, callback);
    }

    /**
     * Runs on the scan's own executor thread and blocks it until all pool tasks have ended.
     */
    private void scanDirectory(File root, ScanCallback callback) {
        File[] files = root.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !name.startsWith(".");
            }
        });
        if (files == null || files.length == 0) {
            reportEmpty(callback);
            return;
        }

        // One task per top-level subdirectory; because all tasks share the queue, a task may
        // process directories from any branch.
        List<Runnable> scanTaskList = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                pendingDirs.offer(file);
                scanTaskList.add(new Runnable() {
                    @Override
                    public void run() {
                        runScanTask(FileScanner.this, callback);
                    }
                });
            } else {
                classifyFile(file);
            }
            if (callback != null) {
                // 异步回调文件路径
                callback.onFileFound(file);
            }
        }

        // The pool is sized to the processor count; with no subdirectories it gets no tasks and
        // terminates at once.
        ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        for (Runnable scanTask : scanTaskList) {
            executorService.submit(scanTask);
        }
        executorService.shutdown();

        // 监听线程池中所有的线程执行完毕
        while (!executorService.isTerminated()) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The root's result and rules are removed only when a callback exists.
        if (callback != null) {
            String rootPath = root.getPath();
            callback.onScanFinished(scannedFiles.get(rootPath));
            scannedFiles.remove(rootPath);
            categoryRules.remove(rootPath);
        }
    }

    /**
     * 单次扫描指定目录
     */
    public void scanPath(String path, final Map<String, Set<String>> rules, final ScanCallback callback) {
        // A null path, a missing path or a plain file ends with an empty result before anything is
        // registered.
        if (path == null) {
            reportEmpty(callback);
            return;
        }
        final File root = new File(path);
        if (!root.exists() || root.isFile()) {
            reportEmpty(callback);
            return;
        }

        // Keyed by root.getPath(), the same form used for prefix matching and the final lookup; a
        // second scan of the same path replaces the first scan's entries.
        categoryRules.put(root.getPath(), rules);
        scannedFiles.put(root.getPath(), new ConcurrentHashMap<String, HashMap<String, Long>>());

        // 开启一个子线程扫描目录
        Executors.newSingleThreadExecutor().execute(
                () -> scanRoot(root, callback)
        );
    }

    /**
     * 扫描指定目录下的所有文件
     */
    public void scanAllPath(String path, ScanCallback callback) {
        // Empty rules send every file to ALL_FILE_KEY.
        this.scanPath(path, new HashMap<String, Set<String>>(), callback);
    }

    /**
     * 扫描指定目录下的特定扩展名文件
     * @param path  需要扫描的目录路径
     * @param ext   扩展名 不用带.
     * @param callback 扫描回调
     */
    public void scanPathForExtension(String path, final String ext, ScanCallback callback) {
        // The extension is both the category name and its only member, so with ext pdf, matches
        // land under key pdf and dotless files under OTHER_FILE_KEY.
        HashMap<String, Set<String>> config = new HashMap<>();
        HashSet<String> typeSet = new HashSet<>();
        typeSet.add(ext);
        config.put(ext, typeSet);
        this.scanPath(path, config, callback);
    }

    /**
     * Both methods may be called from the scan thread and from pool threads, so onFileFound can
     * run concurrently.
     */
    public interface ScanCallback {
        /**
         * 扫描到一个文件时回调了
         */
        void onFileFound(File file);

        /**
         * 文件扫描任务结束
         */
        void onScanFinished(ConcurrentHashMap<String, HashMap<String, Long>> result);
    }
}
