/*
 * Gives empty default bodies for the start, connect, error, retry, block and resume callbacks of
 * DownloadListenerBase2, so a subclass only has to write the three progress callbacks. Both
 * constructors defer to the base class, one of them passing a flush buffer size.
 */
package unnamed;

/**
 * 下载回调
 */
public abstract class DownloadListenerAdapter extends DownloadListenerBase2 {
    public DownloadListenerAdapter() {
    }

    /**
     * Passes the buffer size straight to the base class.
     */
    public DownloadListenerAdapter(int flushBufferSize) {
        super(flushBufferSize);
    }

    @Override
    public void onStarted(DownloadRequest downloadRequest, String eTag, boolean totalLengthKnown,
                          int taskOrder, int threadCount) {

    }

    @Override
    public void onConnected(DownloadRequest downloadRequest, int taskOrder, int requestCode) {

    }

    /**
     * Each of the three progress callbacks receives the request, the cached file size and the
     * total length, and every subclass must implement all three.
     */
    public abstract void onProgress(DownloadRequest downloadRequest, long cacheFileSize, long totalLength);

    public abstract void onProgressStart(DownloadRequest downloadRequest, long cacheFileSize, long totalLength);

    public abstract void onProgressEnd(DownloadRequest downloadRequest, long cacheFileSize, long totalLength);

    /**
     * 下载过程出错回调
     */
    @Override
    public void onError(DownloadRequest downloadRequest, Throwable realError, int responseCode,
                        int taskOrder) {

    }

    /**
     * Empty default; a subclass can override it to see the error along with the current and total
     * retry counts.
     */
    public void onRetry(DownloadRequest downloadRequest, Throwable realError, int currentRetryCount, long totalRetryCount) {

    }

    @Override
    public void onBlockComplete(DownloadRequest downloadRequest, int taskOrder, int requestCode) {

    }

    @Override
    public void onBlockStart(DownloadRequest downloadRequest, int taskOrder, int requestCode) {

    }

    public void onResumed(DownloadRequest downloadRequest, String eTag, boolean totalLengthKnown,
                          long totalLength, long cacheFileSize) {
    }

}
