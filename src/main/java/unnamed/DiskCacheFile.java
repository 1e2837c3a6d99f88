package unnamed;

import java.io.File;

/**
 * 磁盘缓存
 */
public class DiskCacheFile extends AbstractFileDiskCache {


    public DiskCacheFile(File cacheDir) {
        super(cacheDir);
    }

    public DiskCacheFile(File cacheDir, File reserveCacheDir) {
        super(cacheDir, reserveCacheDir);
    }

    public DiskCacheFile(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
