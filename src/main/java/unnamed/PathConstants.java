/*
 * Computes directory paths once at class load: the image cache under the app cache directory and
 * the external storage root; ROOT_DIR equals ROOT_PATH.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 本地目录
 */
public class PathConstants {

    /** 图片加载器的磁盘缓存目录 */
    public static final String imageCacheDir = Utils.getApp().getCacheDir().getPath() + File.separator + "image";

    /** 外部存储根目录 */
    public static final String ROOT_PATH = android.os.Environment.getExternalStorageDirectory().getPath();
    public static final String ROOT_DIR = ROOT_PATH;
}
