/*
 * Read-only view of one download task: id, file name and path, byte counts, progress, status
 * flags, error, connections and priority.
 */
package unnamed;

public interface DownloadTaskInfo {

    int getProgress();

    int getId();

    String getTargetPath();

    boolean isPaused();

    long getTotalBytes();

    Throwable getError();

    boolean isFinished();

    String getFileName();

    byte getStatus();

    boolean isRunning();

    long getSoFarBytes();

    int getConnectionCount();

    int getPriority();
}
