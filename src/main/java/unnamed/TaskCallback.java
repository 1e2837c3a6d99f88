/*
 * Three hooks that receive a DownloadRequest.TaskController: two checks that return boolean, and a
 * completion notice.
 */
package unnamed;

public interface TaskCallback {

    boolean onCheckFirst(DownloadRequest.TaskController controller);

    boolean onCheckSecond(DownloadRequest.TaskController controller);

    void onTaskDone(DownloadRequest.TaskController controller);
}
