/*
 * Scans external storage for junk files, reports the total size to waiting callbacks, and later
 * deletes the collected paths. getScanJunkSize is the entry point. With write-storage permission
 * it runs startScan, which walks directories listed in an asset file and then the Android/data
 * cache folders on IO, filling junkList. Without that permission it reports a size kept in
 * InterProcessKvStore. The ready flag and scanListeners are shared: callers arriving mid-scan are
 * queued, and notifyListeners answers them all and reopens ready. cleanJunk, getJunkByType and
 * getJunkSizeByType work on snapshots of the last scan's junkList.
 */
package com.quavafen.base_clean.core

import android.content.Context
import android.os.Environment
import com.lorvaria.base.CommonApp
import com.quavafen.base_clean.data.JunkBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AssetReader
import unnamed.DebugLog
import unnamed.FileCleaner
import unnamed.FileHelper
import unnamed.InterProcessKvStore
import unnamed.MemoryInfo
import unnamed.PermissionHelper

object CleanEngine {
    /**
     * Maps absolute directory paths to a tag; traverseFiles records a directory as AD junk only
     * when item.path equals a key exactly.
     */
    private val adDirs = mutableMapOf<String, String>()
    /**
     * Matched the same way as adDirs, by exact string equality with item.path, but produces
     * APP_CACHE entries.
     */
    private val cacheDirs = mutableMapOf<String, String>()
    private val externalStorageRoot = Environment.getExternalStorageDirectory().absolutePath
    /**
     * Callbacks receive the size in bytes and whether it came from a real scan; the list is
     * cleared when the next round starts, not after notifying.
     */
    val scanListeners = mutableListOf<(Long, Boolean) -> Unit>()
    /**
     * Replaced at each startScan; readers go through copyJunkList so they iterate a snapshot
     * rather than the list traversal appends to.
     */
    private var junkList = mutableListOf<JunkBean>()

    private const val lastTimeKey = "KEY_FAKE_JUNK_LAST_TIME"
    private const val sizeKey = "KEY_FAKE_JUNK_SIZE"

    /**
     * Stored in InterProcessKvStore so the value survives restarts and is shared across processes;
     * the default 0 makes the first call always generate a new size.
     */
    private var fakeJunkLastTime: Long
        set(value) = InterProcessKvStore.putLong(lastTimeKey, value)
        get() = InterProcessKvStore.getLong(lastTimeKey, 0L)

    private var fakeJunkSize: Long
        set(value) = InterProcessKvStore.putLong(sizeKey, value)
        get() = InterProcessKvStore.getLong(sizeKey, 0L)

    /**
     * False while a scan round is running; only getScanJunkSize sets it false and only
     * notifyListeners sets it back.
     */
    private var ready = true

    init {
        val root = Environment.getExternalStorageDirectory()
        adDirs["$root/.UTSystemConfig"] = "ali"
        adDirs["$root/.tbs"] = "tbs"
        adDirs["$root/Android/obj/.um"] = "um"
        adDirs["$root/.msflogs"] = "msf"

        cacheDirs["/cache"] = "cache"
        cacheDirs["/CodeCache"] = "cache"
        cacheDirs["/onepcache"] = "cache"
        cacheDirs["/onepcache"] = "cache"
    }

    // Without storage permission: report a random size, regenerated at most every 10 minutes
    private fun startFakeScan(block: (Long, Boolean) -> Unit) {
        // Runs on Main after a one-second delay, so the result is always delivered asynchronously.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)

            val currentTimeMillis = System.currentTimeMillis()
            // Example: last generated at T, called at T plus 300000 ms; that is not above 600000,
            // so the stored size is reported again.
            if (currentTimeMillis - fakeJunkLastTime > 1000 * 60 * 10) {
                // Range 30..1000 times 1048576 gives 31457280 to 1048576000 bytes; the product is
                // computed as Int and stays below Int.MAX_VALUE.
                val randomSize = ((30..1000).random() * 1024 * 1024).toLong()
                fakeJunkSize = randomSize
                fakeJunkLastTime = System.currentTimeMillis()
                notifyListeners(randomSize, false)
            } else {
                notifyListeners(fakeJunkSize, false)
            }
            DebugLog.dWithTag("Don", "没有存储权限，随机数据进行扫描清理")
        }
    }


    @Synchronized
    fun getScanJunkSize(context: Context, block: (Long, Boolean) -> Unit) {
        // A caller arriving during a round is only queued and receives the same result as the
        // caller that started it.
        if (!ready) {
            scanListeners.add(block)
            return
        }
        ready = false
        // Drops listeners from the previous round before registering the caller that opens this
        // one.
        scanListeners.clear()
        scanListeners.add(block)
        // Permission is checked with the application context, not the context argument.
        if (PermissionHelper.hasPermission(CommonApp
                .get()
                .getAppContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            // The real result reaches listeners through notifyListeners inside startScan's
            // coroutine.
            startScan(context) {
                if (it <= 0) {
                    startFakeScan(block)
                } else {
                    notifyListeners(it, true)
                }
            }
            DebugLog.dWithTag("Don", "已有存储权限，真扫描路径")
        } else {
            startFakeScan(block)
        }
    }


    /**
     * Deletes every path from the last snapshot regardless of type; block receives true once the
     * loop finishes, including when no scan has filled the list.
     */
    fun cleanJunk(block: (Boolean) -> Unit) {
        val junkList = copyJunkList()
        val pathList = mutableListOf<String>()
        for (bean in junkList) {
            pathList.add(bean.path)
        }

        GlobalScope.launch(Dispatchers.Main) {
            deleteFolderJunk(pathList)
            block(true)
        }
    }

    /**
     * Filters by exact type string: "LOG", "APK", "SCREENSHOT", "AD", "APP_CACHE" or
     * "APP_CACHE_FILES".
     */
    fun getJunkByType(type: String): List<JunkBean> {
        val junkList = copyJunkList()
        val junks = mutableListOf<JunkBean>()
        for (bean in junkList) {
            if (bean.type == type) {
                junks.add(bean)
            }
        }
        return junks
    }

    /**
     * The list is new but the JunkBean objects are the same ones held by junkList.
     */
    fun copyJunkList(): MutableList<JunkBean> {
        val junkList = mutableListOf<JunkBean>()
        junkList.addAll(CleanEngine.junkList)
        return junkList
    }

    /**
     * Sums byte sizes of matching entries and hands the total to MemoryInfo.formatSize; an unknown
     * type formats a total of 0.
     */
    fun getJunkSizeByType(type: String): Pair<String, String> {
        val junkList = copyJunkList()
        val junks = mutableListOf<JunkBean>()
        for (bean in junkList) {
            if (bean.type == type) {
                junks.add(bean)
            }
        }
        var junkSize = 0L
        for (junk in junks) {
            junkSize += junk.size
        }
        return MemoryInfo.formatSize(junkSize)
    }

    /**
     * Setting ready last lets the next getScanJunkSize start a fresh round.
     */
    private fun notifyListeners(junkSize: Long, isRealScan: Boolean) {
        for (scanListener in scanListeners) {
            scanListener(junkSize, isRealScan)
        }
        ready = true
    }

    fun startScan(context: Context, block: (Long) -> Unit) {
        // Each asset line is appended to externalStorageRoot with no separator added, so lines
        // need their own leading slash.
        val fileData = AssetReader.read(context, "cleandata.txt")
        val dirList = fileData.split("\n") as? MutableList<String> ?: return
        // Reset before the coroutine starts so entries from an earlier scan are not summed again.
        junkList = mutableListOf()
        junkList.clear()
        GlobalScope.launch(Dispatchers.Main) {
            for (item in dirList) {
                // Strips carriage returns so an asset saved with CRLF line endings still yields
                // usable paths.
                val fa = externalStorageRoot + item.replace("\r", "")
                traverseFiles(fa)
            }
            // Runs after all asset directories are walked and adds per-app cache and files
            // folders.
            traverseCacheDirs()
            val copyJunkList = copyJunkList()
            var junkSize = 0L
            // An empty result is reported as 0 with isRealScan false.
            if (copyJunkList.isNotEmpty()) {
                for (bean in copyJunkList) {
                    junkSize += bean.size
                }
                DebugLog.dWithTag("Don", "垃圾大小为：$junkSize")
                notifyListeners(junkSize, true)
            } else {
                notifyListeners(0, false)
            }
        }
    }

    private suspend fun traverseFiles(filePath: String?) {
        // 使用协程进行遍历
        withContext(Dispatchers.IO) {
            DebugLog.dWithTag("Don", "遍历指定文件")
            val file = FileHelper.getFileByPath(filePath)
            // A path naming a single file is classified directly and not descended into.
            if (file.isFile) {
                addFile(file)
                return@withContext
            }
            if (filePath == null) return@withContext
            val parentFile = FileHelper.getFileByPath(filePath) ?: return@withContext
            // listFiles returns null for a missing or unreadable directory, which ends this branch
            // without error.
            val fileArray = parentFile.listFiles() ?: return@withContext
            for (item in fileArray) {
                val path = item.path
                if (item.isFile) {
                    addFile(item)
                } else {
                    if (path in adDirs.keys) {
                        val tag = adDirs[path]
                        if (tag != null) {
                            var size = MemoryInfo.getFileSize(item)
                            // A zero size is raised to 1 so the entry still counts as nonzero
                            // junk.
                            if (size == 0L) {
                                size = 1
                            }
                            val junkBean = JunkBean("AD", tag, path, size, "")
                            junkList.add(junkBean)
                        }
                    }
                    if (path in cacheDirs.keys) {
                        val tag = cacheDirs[path]
                        if (tag != null) {
                            var size = MemoryInfo.getFileSize(item)
                            if (size == 0L) {
                                size = 1
                            }
                            val junkBean = JunkBean("APP_CACHE", tag, path, size, "")
                            junkList.add(junkBean)
                        }
                    }
                    // Recursion also enters matched ad and cache directories, so files inside them
                    // get their own entries from addFile as well.
                    traverseFiles(item.path)
                }
            }
        }
    }

    private fun addFile(file: File) {
        val path = file.absolutePath
        var size = MemoryInfo.getFileSize(file)
        // Suffixes are checked in order (.log, .apk, image types, else APP_CACHE) and
        // case-sensitively, so "A.JPG" becomes APP_CACHE.
        if (path.endsWith(".log")) {
            if (size == 0L) {
                size = 1
            }
            val junkBean = JunkBean("LOG", file.name, path, size, "")
            junkList.add(junkBean)
        } else if (path.endsWith(".apk")) {
            if (size == 0L) {
                size = 1
            }
            val junkBean = JunkBean("APK", file.name, path, size, "")
            junkList.add(junkBean)
        } else if (path.endsWith(".jpg")
            || path.endsWith(".png")
            || path.endsWith(".jpeg")
            || path.endsWith(".gif")
        ) {
            if (size == 0L) {
                size = 1
            }
            val junkBean = JunkBean("SCREENSHOT", file.name, path, size, "")
            junkList.add(junkBean)
        } else {
            if (size == 0L) {
                size = 1
            }
            val junkBean = JunkBean("APP_CACHE", file.name, path, size, "")
            junkList.add(junkBean)
        }
    }

    /**
     * For each folder under Android/data it records the cache and files subfolders; unlike
     * addFile, a zero size here means the folder is skipped.
     */
    private suspend fun traverseCacheDirs() {
        DebugLog.dWithTag("Don", "遍历指定文件")
        withContext(Dispatchers.IO) {
            val subDirectories = "${Environment.getExternalStorageDirectory()}/Android/data"
            val dataDir = File(subDirectories)
            if (dataDir.exists()) {
                val allSubDirs = dataDir.listFiles()
                if (allSubDirs != null) {
                    for (subDir in allSubDirs) {
                        var cacheSubDir = subDir.absolutePath + "/cache"
                        val cacheSubFile = File(cacheSubDir)
                        var size = MemoryInfo.getFileSize(cacheSubFile)
                        if (cacheSubFile.exists() && size > 0L) {
                            val junkBean = JunkBean(
                                "APP_CACHE",
                                cacheSubFile.name,
                                cacheSubFile.path,
                                size,
                                getRelativePath(subDir.absolutePath)
                            )
                            junkList.add(junkBean)
                        }
                        cacheSubDir = subDir.absolutePath + "/files"
                        val filesSubFile = File(cacheSubDir)
                        size = MemoryInfo.getFileSize(filesSubFile)
                        if (filesSubFile.exists() && size > 0L) {
                            val junkBean = JunkBean(
                                "APP_CACHE_FILES",
                                filesSubFile.name,
                                filesSubFile.path,
                                size,
                                getRelativePath(subDir.absolutePath)
                            )
                            junkList.add(junkBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the text after the last slash, e.g.
     * "/storage/emulated/0/Android/data/com.example.app" gives "com.example.app"; a string with no
     * slash is returned whole.
     */
    private fun getRelativePath(fa: String): String {
        val slashIndex = fa.lastIndexOf("/")
        var subStr = ""
        subStr = if (slashIndex != -1) {
            fa.substring(slashIndex + 1, fa.length)
        } else {
            fa
        }
        return subStr
    }

    private suspend fun deleteFolderJunk(list: List<String>) {
        withContext(Dispatchers.IO) {
            for (item in list) {
                // Deletion runs path by path on IO, with carriage returns stripped as in
                // startScan.
                FileCleaner.deleteFile(item.replace("\r", ""))
            }
        }
    }
}
