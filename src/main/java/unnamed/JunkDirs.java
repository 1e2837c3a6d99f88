/*
 * Derives fixed paths under external storage once, at class load: a cleaner directory and its
 * config.properties file.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * 垃圾清理用到的目录
 */
public class JunkDirs {
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    public static final String CONFIG_DIR = ROOT_PATH + File.separator + "cleaner";
    public static final String CONFIG_FILE = CONFIG_DIR + File.separator + "config.properties";
}
