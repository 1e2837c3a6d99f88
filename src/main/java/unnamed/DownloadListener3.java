/*
 * Callback contract for one download task: each on* method except onLaunch receives a
 * FileDownloader MessageSnapshot for one state change, onLaunch receives the task's controller and
 * status callback, and the rest query or reset the listener's attached, waiting and interrupted
 * state.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * 下载监听器
 */
public interface DownloadListener3 {

    void onPending(MessageSnapshot msg);

    void onStarted(MessageSnapshot msg);

    void onConnected(MessageSnapshot msg);

    void onProgress(MessageSnapshot msg);

    void onCompleted(MessageSnapshot msg);

    void onPaused(MessageSnapshot msg);

    void onError(MessageSnapshot msg);

    void onWarn(MessageSnapshot msg);

    void onLaunch(DownloadRequest.TaskController t, DownloadRequest.StatusCallback statusCallback);

    void onRetry(MessageSnapshot msg);

    void onBlockComplete(MessageSnapshot msg);


    boolean isAttached();

    void release();

    void reset();

    boolean isInterrupted();

    boolean isWaiting();
}
