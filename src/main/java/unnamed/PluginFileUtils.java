/*
 * Manages plugin files on local storage: it copies bundled asset files into a temporary directory,
 * downloads plugin files into a plugin directory, and checks them by hex digest. Both directories
 * sit under the app's external downloads files directory when one exists, otherwise under internal
 * storage, and fall back to internal storage when the chosen directory can't be read.
 * copyAssetsAsync runs on AsyncExecutor, only in the main process, and first deletes stale files
 * from the temp directory. downloadPlugin reuses an existing file whose digest matches the bean's;
 * otherwise it downloads to a suffixed temp path and, on success, renames the file without the
 * suffix before reporting its path.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PluginFileUtils {

    /**
     * Decoded once at class load; assetDirName is both the asset folder that is listed and copied
     * and the folder name getPluginDir builds on.
     */
    private static final String assetDirName = StringDecoder.decode("");
    private static final String tempDirName = StringDecoder.decode("");
    private static final String tempSuffix = StringDecoder.decode("");
    public static final String defaultExtension = StringDecoder.decode("");

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private PluginFileUtils(){

    }

    /**
     * 获取 assets 中插件文件复制到的目录，外部目录不可读时退回内部目录
     */
    public static String getTempDir(Context context) {

        String[] roots = getStorageRoots(context);
        // roots[0] is empty when no external files directory is available, so the internal root is
        // used then.
        String root = TextUtils.isEmpty(roots[0]) ? roots[1] : roots[0];

        String tempDir = root + File.separator + tempDirName;
        File tempFile = new File(tempDir);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
        // A directory that exists but can't be read, for example on unmounted external storage, is
        // replaced by one under the internal files root.
        if (!tempFile.canRead()) {
            tempDir = roots[1] + File.separator + assetDirName;
            tempFile = new File(tempDir);
            if (!tempFile.exists()) {
                tempFile.mkdir();
            }
        }
        Log.i(StringDecoder.decode(""), StringDecoder.decode("")+tempDir);
        return tempDir;
    }


    /**
     * Used by the download success callback to turn the suffixed temp path into the final file
     * path.
     */
    public static String resolveFinalPath(String pathToDownload){
        return renameWithoutTempSuffix(pathToDownload);
    }

    public static void copyAssets(Context context) {
        copyAssetsAsync(context, null);
    }

    public static void copyAssetsAsync(final Context context, Runnable callback) {

        AsyncExecutor.execute(() -> {
           // Only the main process copies assets; other processes skip the work, and the callback
           // is never run for them because this return comes before the try.
           if (!isMainProcess(context)) {
                return;
            }
            AssetManager assetManager = context.getAssets();
            String[] assets = null;
            InputStream inputStream = null;
            FileOutputStream output = null;
            try {
                assets = assetManager.list(assetDirName);
                // This runs before the null check, so when list returns null, cleanStaleFiles
                // receives null and deletes every file in the temp directory.
                cleanStaleFiles(context, assets);
                if (assets == null) {
                    return;
                }
                String tempDir = getTempDir(context);
                for (String name : assets) {
                    File tempFile = new File(tempDir + File.separator + name);
                    // An existing copy is kept without comparing contents; it is refreshed only
                    // after cleanStaleFiles deletes it when its name is no longer among the
                    // assets.
                    if (tempFile.exists()) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + tempFile.getAbsolutePath() + StringDecoder.decode(""));
                        continue;
                    }
                    tempFile.createNewFile();
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + tempFile.getAbsolutePath());
                    inputStream = assetManager.open(assetDirName + File.separator + name);
                    output = new FileOutputStream(tempFile);
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int length = -1;
                    while ((length = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, length);
                    }
                    output.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(output);
                closeQuietly(inputStream);
                if (callback != null)
                    ThreadUtils.runOnMainThread(callback);
            }
        });
    }

    /**
     * Accepts null, and prints exceptions from close instead of rethrowing them, so cleanup in
     * finally blocks can't replace the original outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载插件
     */
    public static void downloadPlugin(final Context context, final PluginListBean bean, final DownloadCallback callback) {
        String url = bean.getUrl();
        String remoteMd5 = bean.getMd5();
        String id = bean.getId();
        int index = url.lastIndexOf('/');
        String fileName = url.substring(index + 1);
        if (TextUtils.isEmpty(fileName)) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(""));
            }
            return;
        }

        // Names lacking the decoded marker get defaultExtension appended; names ending in the
        // other decoded suffix have it replaced, where String.replace swaps every occurrence, not
        // just the trailing one.
        if (fileName.indexOf(StringDecoder.decode("")) == -1) {
            fileName += defaultExtension;
        }else if(fileName.endsWith(StringDecoder.decode(""))){
            fileName = fileName.replace(StringDecoder.decode(""), defaultExtension);
        }
        String destination = getPluginDir(context) + File.separator + fileName;
        File destFile = new File(destination);
        if (destFile.exists()) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("")+destFile.getName());
            // The digests are compared case-insensitively. A match reports success with
            // isNewlyDownloaded false and downloads nothing; a mismatch deletes the file and
            // downloads it again.
            String localMd = computeMd5(destFile);
            if (remoteMd5.toLowerCase().equals(localMd.toLowerCase())) {
                if (callback != null) {
                    LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("")+destFile.getName());
                    callback.onSuccess(id, destination, false);
                }
                return;
            }
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("")+destFile.getName());
            destFile.delete();
        }

        // The download goes to a suffixed temp path; a writable leftover from an earlier attempt
        // is deleted first.
        destination += tempSuffix;
        File tempFile = new File(destination);
        if (tempFile.exists() && tempFile.canWrite()) {
            tempFile.delete();
        }

        PluginDownloadTask task = PluginDownloaderFactory.create(context, bean, destination);
        task.setResultCallback(new ResultCallback2(){
            @Override
            public void onResult(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onResultPair(String id, String obj) {
                // obj is the path the task wrote; resolveFinalPath strips the temp suffix so the
                // callback gets the final file path.
                String realPath = resolveFinalPath(obj);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+realPath);
                if (callback != null) {
                    callback.onSuccess(id, realPath, true);
                }
            }
        });
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+bean.getUrl());
        task.start();
    }

    /**
     * 清理过期文件，或当外部传入版本列表为空时，清理所有
     */
    private static void cleanStaleFiles(Context context, String[] targets) {
        // Files are removed from the temp directory only; the plugin directory from getPluginDir
        // is left alone.
        String tempDir = getTempDir(context);
        File staleDir = new File(tempDir);
        if (!staleDir.exists() || !staleDir.isDirectory() || !staleDir.canWrite())
            return;
        File[] files = staleDir.listFiles();
        if (files.length <= 0) {
            return;
        }
        // Null or empty targets delete every file in the directory, which is what happens when the
        // asset listing fails.
        if (targets == null || targets.length == 0) {
            for (File f : files) {
                f.delete();
            }
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        List<File> shouldDelList = new ArrayList<>();
        StringBuilder fileNamesStr = new StringBuilder();
        // A file is kept if its name equals any target or matches the decoded reserved name; all
        // others are deleted. For example, files {a, b} with targets {a} delete only b.
        for (File f : files) {
            boolean shouldBreak = false;
            for (String item : targets) {
                if (!StringDecoder.decode("").equals(f.getName()) && !f.getName().equals(item)) {
                    shouldBreak = false;
                } else {
                    shouldBreak = true;
                    break;
                }
            }
            if (!shouldBreak) {
                shouldDelList.add(f);
            }
        }
        for (File s : shouldDelList) {
            fileNamesStr.append(s.getName()).append(StringDecoder.decode(""));
            s.delete();
        }
        if (shouldDelList.size() > 0)
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("")+fileNamesStr.toString());
        else
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Returns the lowercase hex digest of the file, using the algorithm named by the decoded
     * string; any exception, including a missing file, returns the initial value instead.
     */
    public static String computeMd5(File file){
        String value = "";
        FileInputStream in = null;
        try {
            byte[] buffer = new byte[8192];

            MessageDigest messagedigest = MessageDigest.getInstance(StringDecoder.decode(""));
            in = new FileInputStream(file);
            int len;
            while ((len = in.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, len);
            }

            byte[] bytes = messagedigest.digest();
            StringBuilder sb = new StringBuilder(2 * bytes.length);
            for (byte aByte : bytes) {
                // Masking with 0xff turns the signed byte into 0 to 255, so byte -1 becomes 255
                // and prints as "ff" rather than a negative value.
                int digital = ((int) aByte) & 0xff;

                // Values below 16 print as a single hex digit, so the decoded padding string is
                // added first to keep two characters per byte.
                if (digital < 16) {
                    sb.append(StringDecoder.decode(""));
                }
                sb.append(Integer.toHexString(digital));
            }

            value = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
           closeQuietly(in);
        }
        return value;
    }

    /**
     * Index 0 is the external downloads files directory, or empty when getExternalFilesDir returns
     * null; index 1 is the internal files directory.
     */
    public static String[] getStorageRoots(Context context){
        String[] roots = new String[2];
        File temp = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (temp == null) {
            roots[0] = "";
        } else {
            roots[0] = temp.getAbsolutePath();
        }
        roots[1] = context.getFilesDir().getAbsolutePath();
        return roots;
    }

    /**
     * 获取版本文件存放的 根路径
     */
    public static String getPluginDir(Context context) {

        // Same root choice and unreadable fallback as getTempDir, but built on assetDirName.
        String[] roots = getStorageRoots(context);
        String root = TextUtils.isEmpty(roots[0]) ? roots[1] : roots[0];
        String tempDir = root + File.separator + assetDirName;
        File tempFile = new File(tempDir);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
        if (!tempFile.canRead()){
            tempDir = roots[1] + File.separator + assetDirName;
            tempFile = new File(tempDir);
            if (!tempFile.exists())
                tempFile.mkdir();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+tempDir);
        return tempDir;
    }

    public static boolean isMainProcess(Context context) {
        String processName = AppUtils2.getCurrentProcessName(context);
        String packageName = context.getPackageName();
        // The main process's name equals the package name, while secondary processes usually carry
        // a suffix such as ":remote", so the comparison tells them apart.
        return TextUtils.equals(processName, packageName);
    }

    private static String renameWithoutTempSuffix(String pathToDownload) {
        File tempFile = new File(pathToDownload);
        // A path that doesn't exist or isn't writable is returned unchanged. replace removes every
        // occurrence of tempSuffix in the whole path, not only at the end.
        if (tempFile.exists() && tempFile.canWrite()){
            File finalFile = new File(pathToDownload.replace(tempSuffix, ""));
            tempFile.renameTo(finalFile);
            tempFile = finalFile;
        }
        return tempFile.getAbsolutePath();
    }

    /**
     * onSuccess reports isNewlyDownloaded false when an existing file's digest matched, and true
     * after a completed download.
     */
    public interface DownloadCallback {

        void onSuccess(final String id, final String path, boolean isNewlyDownloaded);

        void onFailure(String msg);
    }
}
