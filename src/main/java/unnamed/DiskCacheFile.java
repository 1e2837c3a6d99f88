/*
 * Disk cache that adds no behaviour to BaseDiskCache: each constructor forwards its cache
 * directory, optional reserve directory and optional file name generator unchanged to the matching
 * superclass constructor.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * 磁盘缓存
 */
public class DiskCacheFile extends BaseDiskCache {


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
