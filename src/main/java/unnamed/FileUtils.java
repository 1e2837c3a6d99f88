/*
 * File helpers: recursive deletion, reading an asset file as UTF-8 text, writing a bitmap to a
 * path, and size text that defers to DateFormatter. readFile and saveBitmap catch every exception
 * and return an empty string or false instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除文件或目录（含其下全部内容）
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * Depth-first: children are deleted before their directory, since File.delete fails on a
     * non-empty directory; a missing file returns false.
     */
    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles can return null, for example on an I/O error, so it is checked before
            // looping.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // Returns only this entry's result: a child that failed to delete leaves the directory
        // non-empty, so this then returns false.
        return file.delete();
    }

    /**
     * 读取 assets 下的文本文件，读不到时返回空串
     */
    public static String readFile(Context context, String fileName) {
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 把图片按给定格式写入 path
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 is the highest setting; for PNG, which is lossless, the quality value is
            // ignored.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 字节数拆成数值与单位，如 {"12.3", "MB"}
     */
    public static String[] formatSizeParts(long size) {
        return DateFormatter.formatSize(size);
    }

    /**
     * 字节数的文字，如 12.3MB
     */
    public static String formatSize(long size) {
        return DateFormatter.format(size);
    }
}
