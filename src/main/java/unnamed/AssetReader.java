/*
 * Passes the context and file name to FileUtils.readFile and returns its text unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * 读取 assets 下的文本文件，读不到时返回空串
 */
public class AssetReader {

    public static String read(Context context, String fileName) {
        return FileUtils.readFile(context, fileName);
    }
}
