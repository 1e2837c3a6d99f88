/*
 * Interface for the handler driving one download: its id, start, completion and interrupt state,
 * byte counts, status, pause and reset. MessageHandler processes FileDownloader MessageSnapshot
 * updates stage by stage and can turn a Throwable into an error snapshot. ListenerBinder binds a
 * listener before start.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * 下载任务处理类
 *
 */
public interface DownloadTaskHandler extends Callbacks.IntHolder {

    int getTaskId();

    boolean isStarted();

    boolean isCompleted();

    String getEtag();

    boolean isInterrupted();

    void onStartDownload();

    Throwable getError();

    long getSoFarBytes();

    long getTotalBytes();

    void onConnected();

    byte getStatus();

    boolean pause();

    void reset();

    interface MessageHandler {

        boolean handleConnected(MessageSnapshot snapshot);

        boolean handlePending(MessageSnapshot snapshot);

        boolean handleBlockComplete(MessageSnapshot snapshot);

        DownloadListener3 getFlowHandler();

        MessageSnapshot buildErrorSnapshot(Throwable e);

        boolean handleCompleted(MessageSnapshot snapshot);
    }

    interface ListenerBinder {

        boolean bindListener(DownloadListenerBase2 listener);

        void start();
    }
}
