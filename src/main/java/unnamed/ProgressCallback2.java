/*
 * Callback for download progress and success, plus integer state codes 0 to 4 running from idle to
 * failed.
 */
package unnamed;

public interface ProgressCallback2 {

    /**
     * 空闲
     */
    int STATE_IDLE = 0;
    /**
     * 下载
     */
    int STATE_RUNNING = 1;
    /**
     * 暂停
     */
    int STATE_PAUSED = 2;
    /**
     * 完成
     */
    int STATE_DONE = 3;
    /**
     * 失败
     */
    int STATE_FAILED = 4;


    void onSuccess();

    void onProgress(int progress);

}
