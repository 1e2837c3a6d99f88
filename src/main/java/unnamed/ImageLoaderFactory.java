/*
 * Builds the default parts of an image loader on top of Universal Image Loader: thread pools,
 * memory and disk caches, a file name generator, a downloader and a decoder. Each public static
 * method returns a new object and keeps no state, except that NamedThreadFactory numbers pools
 * across all its instances. A size of zero asks for a derived default: the LRU memory cache sizes
 * itself from the device memory class, and a disk cache with no positive limit uses the default
 * cache class.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoaderFactory {

    public static Executor createCachedExecutor() {
        // Creates threads on demand and reuses idle ones, all at normal priority with names
        // starting uil-pool-d-.
        return Executors.newCachedThreadPool(createThreadFactory(Thread.NORM_PRIORITY, "uil-pool-d-"));
    }

    public static MemoryCache createMemoryCache() {
        return new SimpleBitmapDisplayer();
    }

    public static DiskCache createDiskCache(Context context, FileNameGenerator fileNameGenerator, long diskCacheSize, int diskCacheFileCount) {
        File reserveCacheDir = getImageDir(context);
        // The limited cache is tried only when at least one limit is positive; zero or negative
        // values for both, or an IOException from it, lead to the default cache in the general
        // cache directory.
        if (diskCacheSize > 0 || diskCacheFileCount > 0) {
            File individualCacheDir = CacheDirectories.getIndividualCacheDirectory(context);
            try {
                return new LimitedDiskCache(individualCacheDir, reserveCacheDir, fileNameGenerator, diskCacheSize, diskCacheFileCount);
            } catch (IOException e) {
                CacheLog.error(e);
                // fall back to the default disk cache below
            }
        }

        File cacheDir = CacheDirectories.getCacheDirectory(context);
        return new DiskCacheFile(cacheDir, reserveCacheDir, fileNameGenerator);
    }

    public static Executor createExecutor(int threadPoolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        // LIFO runs the most recently queued task first; otherwise tasks run in arrival order, and
        // the unbounded LinkedBlockingQueue makes surplus tasks wait rather than start extra
        // threads.
        BlockingQueue<Runnable> taskQueue = lifo ? new LIFOLinkedBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>();
        // Equal core and maximum sizes give a fixed pool with no idle timeout; a threadPoolSize
        // below one makes ThreadPoolExecutor throw IllegalArgumentException.
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue,
                createThreadFactory(threadPriority, "uil-pool-"));
    }

    public static FileNameGenerator createFileNameGenerator() {
        return new HashCodeFileNameGenerator();
    }

    public static ImageDownloader createImageDownloader(Context context) {
        return new NetworkImageDownloader(context);
    }

    public static ImageDecoder createImageDecoder(boolean loggingEnabled) {
        return new BaseImageDecoder(loggingEnabled);
    }

    public static BitmapMemoryCache createLruMemoryCache(final Context context, int memoryCacheSize) {
        // Only exactly zero triggers the derived size; any other value, negative included, is
        // passed to the cache as given.
        if (memoryCacheSize == 0) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 获取每个应用程序的内存占有上限（单位为M）
            int memoryClass = am.getMemoryClass();
            // On API 11 and later, an app whose manifest requests a large heap uses the larger
            // limit.
            if (isHoneycombOrLater() && isLargeHeapEnabled(context)) {
                memoryClass = getLargeMemoryClassMb(am);
            }
            // One eighth of the limit, in bytes: a memory class of 64 gives 1024 * 1024 * 64 / 8 =
            // 8,388,608. The int product is taken before dividing, so this holds for memory
            // classes below 2048.
            memoryCacheSize = 1024 * 1024 * memoryClass / 8;
        }
        return new LruBitmapMemoryCache(memoryCacheSize);
    }

    // 返回缓存目录下的 uil-images 子目录，无法创建时返回缓存目录本身
    private static File getImageDir(Context context) {
        File cacheDir = CacheDirectories.getCacheDirectory(context, false);
        File individualCacheDir = new File(cacheDir, "uil-images");
        // mkdir creates a single level, so when the cache directory itself is missing that
        // directory is returned.
        if (individualCacheDir.exists() || individualCacheDir.mkdir()) {
            cacheDir = individualCacheDir;
        }
        return cacheDir;
    }

    private static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new NamedThreadFactory(threadPriority, threadNamePrefix);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Shared by every factory, so each one gets its own pool number in its thread names.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;

        public NamedThreadFactory(int threadPriority, String threadNamePrefix) {
            this.priority = threadPriority;
            group = Thread.currentThread().getThreadGroup();
            // With prefix uil-pool- and pool number 1, threads are named uil-pool-1-thread-1,
            // uil-pool-1-thread-2 and so on.
            namePrefix = threadNamePrefix +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads join the group of the thread that built the factory; a stack size of 0
            // leaves the choice to the runtime.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits daemon status from its creator, so it is reset to keep pool
            // threads non-daemon.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // The group's maximum priority caps this value, and one outside MIN_PRIORITY to
            // MAX_PRIORITY throws IllegalArgumentException.
            t.setPriority(priority);
            return t;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int getLargeMemoryClassMb(ActivityManager am) {
        return am.getLargeMemoryClass();
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean isLargeHeapEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }
}
