/*
 * Builds a File from a path, treating null as the empty path.
 */
package unnamed;

import java.io.File;

/**
 * 路径转文件
 */
public class FileHelper {

    public static File getFileByPath(String path) {
        return new File(path == null ? "" : path);
    }
}
