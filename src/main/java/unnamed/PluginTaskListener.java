/*
 * Hooks around a task's lifecycle: a start notice, result and error handling that each return a
 * boolean, and a finished check.
 */
package unnamed;

public interface PluginTaskListener {
    void onTaskStart(AbstractTask task);

    boolean handleResult(String sign, DownloadListenerBase listener);

    boolean handleError(String sign, DownloadListenerBase listener);

    boolean isFinished(AbstractTask task);
}
