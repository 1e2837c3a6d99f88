/*
 * Deletes a path depth-first: children go before their directory, because File.delete fails on a
 * non-empty directory.
 */
package unnamed;

import java.io.File;

/**
 * 删除文件或整个目录
 */
public class FileCleaner {

    public static boolean deleteFile(String path) {
        // Null or empty input returns false, as does a path that does not exist.
        if (path == null || path.isEmpty()) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
