/*
 * Runnable that applies the request options' post-processor to an already loaded bitmap. It wraps
 * the result in a BitmapDisplayTask and passes that to LoadAndDisplayImageTask.runTask. The
 * sync-loading option decides whether runTask gets it directly or through the given handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Task for display image in {@link com.nostra13.universalimageloader.core.display.BitmapDisplayer
 * BitmapDisplayer}. Handles {@link com.nostra13.universalimageloader.core.process.BitmapProcessor
 * image post-processing}.
 *
 */
public final class PostProcessDisplayTask implements Runnable {

    private static final String POST_PROCESS_LOG_FORMAT = "PostProcess image before displaying [%s]";

    private final ImageLoadRequest task;
    private final ImageTaskDispatcher loadingInfo;
    private final Handler handler;
    private final Bitmap bitmap;

    public PostProcessDisplayTask(ImageTaskDispatcher loadingInfo, Bitmap bitmap, ImageLoadRequest task, Handler handler) {
        this.loadingInfo = loadingInfo;
        this.bitmap = bitmap;
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        CacheLog.debug(POST_PROCESS_LOG_FORMAT, task.memoryCacheKey);
        // The displayed bitmap is whatever the processor returns, which may be a different object
        // from the input.
        Bitmap bitmapNew = task.options.getPostProcessor().process(bitmap);
        // The source is labelled as the memory cache for the display step.
        BitmapDisplayTask displayBitmapTask = new BitmapDisplayTask(bitmapNew, task, loadingInfo, LoadedFrom.MEMORY_CACHE);
        LoadAndDisplayImageTask.runTask(displayBitmapTask, task.options.isSyncLoading(), handler, loadingInfo);
    }
}
