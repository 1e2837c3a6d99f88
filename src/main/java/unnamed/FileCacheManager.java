/*
 * Tracks cached file paths in a concurrent set and a pending list, shared through one lazily
 * created instance. addRecord and removeRecord keep the set of absolute paths in step with files
 * that exist. Each successful removeRecord also runs a deletion pass over whatever paths sit in
 * the pending list. deleteMatchingFile hands files whose names end with either of two suffixes to
 * PreferenceCache.
 */
package unnamed;

import android.os.Build;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存文件管理类
 */

public class FileCacheManager {

    private static final String EMPTY_STRING =
            "";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FileCacheManager instance = null;

    /**
     * Absolute paths, each held once; the set is backed by a concurrent map, so single adds and
     * removes from several threads are safe to interleave.
     */
    private Set<String> filePaths;
    private List<String> pendingFiles;

    /**
     * 单例
     */
    private FileCacheManager() {
        // ConcurrentHashMap.newKeySet needs API 24 or later; older releases get an equivalent
        // concurrent set by wrapping a ConcurrentHashMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filePaths = ConcurrentHashMap.newKeySet();
        } else {
            filePaths = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        }
        // Vector synchronizes each individual list operation.
        pendingFiles = new Vector<>();
    }

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    public void deleteCachedFiles() {
        if (pendingFiles.size() == 0) return;

        // Iterating a snapshot means paths added by other threads during the pass are not visited,
        // and removeAll afterwards drops only the snapshot's entries, leaving those new paths for
        // the next pass.
        List<String> dirtyTables = new ArrayList<>(pendingFiles);
        for (String path : dirtyTables) {
            final File file = new File(path);
            // Files that are already gone or not writable are skipped, yet their paths are still
            // dropped from the list below, so they are not tried again.
            if (file.exists() && file.canWrite()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        LogUtils.logi(
                StringDecoder.decode(""),
                StringDecoder.decode("") + dirtyTables.size());
        pendingFiles.removeAll(dirtyTables);
    }


    /**
     * Only the ending of the file name is checked; this method neither deletes the file nor
     * changes the path records.
     */
    public void deleteMatchingFile(File file) {
        final String fileName = file.getName();
        if (fileName.endsWith(StringDecoder.decode("")) ||
                fileName.endsWith(
                        StringDecoder.decode(""))) {
            PreferenceCache.getInstance(SceneAdSdk.getApplication()).addFile(file);
            LogUtils.logw(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                    file.getName() + StringDecoder.decode(""));
        }
    }

    /**
     * 删除文件映射
     */
    public void removeRecord(File file) {
        // Only an existing file has its path removed and triggers the deletion pass; a null or
        // missing file just logs a warning and leaves both collections unchanged.
        if (null != file && file.exists()) {
            LogUtils.logi(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + file.getName());
            filePaths.remove(file.getAbsolutePath());
            deleteCachedFiles();
        } else {
            LogUtils.logw(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            (null != file ? file.getName() : StringDecoder.decode("")) + StringDecoder.decode(""));
        }
    }


    /**
     * 添加文件
     */
    public void addRecord(File file) {
        // A null or missing file is silently ignored; adding the same path twice still leaves one
        // entry.
        if (null != file && file.exists()) {
            filePaths.add(file.getAbsolutePath());
            LogUtils.logi(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + file.getName());
        }
    }
}
