/*
 * Contract for one download task. Setters return a DownloadRequest so configuration can be chained
 * before start. Getters expose progress, byte counts, status, errors, headers and tags. Nested
 * interfaces cover lifecycle hooks, the view of a task while queued or running, finish listeners
 * and key providers.
 */
package unnamed;

/**
 * the requests of downloading.
 */
public interface DownloadRequest {

    String SPEED_LIMIT_TAG = "SpeedLimit";

    int MAX_RETRIES = 10;

    int getSpeed();

    int getRetryCount();

    boolean isFinished();

    boolean isForceReDownload();

    String getEtag();

    boolean isResumable();

    Throwable getError();

    /**
     * Retry count and most configuration setters return a DownloadRequest, so calls can be
     * chained, e.g. setPath(...).setListener(...).start().
     */
    DownloadRequest setRetryCount(int times);

    int getSmallFileSoFarBytes();

    int getSmallFileTotalBytes();

    DownloadRequest setSyncCallback(boolean syncCallback);

    boolean isSyncCallback();

    int getBufferSize();

    DownloadRequest setForceReDownload(boolean forceReDownload);

    DownloadRequest removeHeader(String name);

    boolean isWifiRequired();

    KeyProvider getKeyProvider();

    int getPriority();

    boolean isUsing();

    int getMinProgressStep();

    int getMinProgressTime();

    int getCallbackProgressTimes();

    boolean removeFinishListener(FinishListener listener);

    /**
     * Keyed tags sit alongside the single tag from setTag(Object); getTag(int) and getTag() read
     * them back.
     */
    DownloadRequest setTag(int key, Object tag);

    DownloadRequest setCallbackProgressTimes(int callbackProgressTimes);

    int getCallbackProgressMinInterval();

    DownloadRequest addFinishListener(FinishListener listener);

    boolean isPathAsDirectory();

    DownloadRequest setCallbackProgressMinInterval(int minIntervalMillis);

    String getFilename();

    DownloadRequest setListener(DownloadListenerBase2 listener);

    Object getTag(int key);

    Throwable getTerminalException();

    boolean isReusedOldFile();

    String getTargetFilePath();

    long getDownloadedLength();

    DownloadRequest setTag(Object tag);

    DownloadRequest addHeader(String line);

    DownloadRequest setFinishListener(FinishListener listener);

    /**
     * The flag tells whether path names a directory rather than the target file; isPathAsDirectory
     * reports it.
     */
    DownloadRequest setPath(String path, boolean pathAsDirectory);

    long getTotalBytes();

    DownloadRequest prepare();

    DownloadRequest setWifiRequired(boolean wifiRequired);

    boolean isLargeFile();

    DownloadRequest addHeader(String name, String value);

    boolean cancel();

    int getDownloadId();

    int getId();

    DownloadListenerBase2 getListener();

    String getPath();

    byte getStatus();

    Object getTag();

    String getUrl();

    boolean isRunning();

    boolean isAttached();

    DownloadRequest setMinProgressStep(int progressStep);

    boolean isContinue();

    boolean pause();

    DownloadRequest setPath(String path);

    int start();

    /**
     * Hooks called at the beginning, during progress and at the end of a task.
     */
    interface LifeCycleCallback {
        void onBegin();

        void onProgress();

        void onOver();
    }

    /**
     * View of a request while queued or running: an attach key, a lock object, a message handler
     * and queue actions such as startFromQueue and restart.
     */
    interface RunningTask {
        void release();

        DownloadRequest getTask();

        int getAttachKey();

        boolean hasAttachKey(int key);

        void setAttachKey(int key);

        Object getLock();

        void startFromQueue();

        void restart();

        boolean hasListener(DownloadListenerBase2 listener);

        void markAdded();

        boolean isMarkedAdded();

        void setDefaultAttachKey();

        boolean isCompleted();

        DownloadTaskHandler.MessageHandler getMessageHandler();

        boolean hasFinishListener();
    }

    /**
     * Receives the request that finished.
     */
    interface FinishListener {
        void onFinished(DownloadRequest task);
    }

    interface KeyProvider {
        int getKey();
    }
}
