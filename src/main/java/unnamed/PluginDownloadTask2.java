/*
 * Downloads a plugin file, over Wi-Fi only, through a DownloadTask and reports the outcome through
 * BaseDownloadTask's onComplete and onFailure. A TimeoutHandler timer is armed by the retry and
 * completed callbacks, and each such callback restarts it. Both outcomes first pause the task,
 * detach its listener and clear the timer. On failure the task retries while canRetry allows;
 * otherwise it deletes the plugin file and passes the failure to the base class.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

public class PluginDownloadTask2 extends BaseDownloadTask {

    private static final int MSG_TIMEOUT = 1;
    /**
     * Three seconds; each retry or completed callback restarts the timer with this delay.
     */
    private static final long TIMEOUT_MS = 3 * 1000L;

    /**
     * Set by startDownload; cancelDownload dereferences it, so onComplete or onFailure must not
     * run before startDownload.
     */
    private DownloadTask downloadTask;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this task, which must have one.
     */
    private TimeoutHandler timeoutHandler = new TimeoutHandler();

    public PluginDownloadTask2(Context context, PluginListBean info, String pluginKey) {
        super(context, info, pluginKey);
    }

    private void cancelDownload() {
        // Pausing and removing the listener stop further callbacks for this task, and clearing the
        // timeout keeps a late timer from calling onFailure again.
        downloadTask.pause();

        downloadTask.setListener(null);
        timeoutHandler.cancelTimeout();
    }

    @Override
    public void startDownload(String url, String savePath) {
        final File file = new File(savePath);
        final String fileName = file.getName();
        downloadTask = DownloadFactory.createTask()
                .setUrl(url)
                .setPath(savePath)
                .setTag(file.getName())
                .setMinProgressStep(1000)
                .setWifiOnly(true)
                .setBufferSize(3)
                .setListener(new DownloadStatusListener(){

                    @Override
                    public void started(DownloadTask task) {
                        super.started(task);
                        LogUtils.logi(StringDecoder.decode(""), fileName + StringDecoder.decode(""));

                        onComplete();
                    }

                    @Override
                    public void error(DownloadTask task, Throwable e) {
                        super.error(task, e);
                        onFailure(e.getMessage());

                    }

                    @Override
                    public void retry(DownloadTask task, int current, int total) {
                        super.retry(task, current, total);
                        // Divided by 1000 only for the log; integer division truncates, so 2500
                        // becomes 2.
                        int progress = current / 1000;
                        int sum = total / 1000;
                        LogUtils.logi(StringDecoder.decode(""), fileName + StringDecoder.decode("") + progress+ StringDecoder.decode("") + sum+ StringDecoder.decode(""));

                        // Each such callback pushes the deadline back another TIMEOUT_MS.
                        timeoutHandler.scheduleTimeout();
                    }

                    @Override
                    public void completed(DownloadTask task) {
                        super.completed(task);
                        timeoutHandler.scheduleTimeout();
                    }

                    @Override
                    public void retryWithError(DownloadTask task, Throwable e, int retriedTimes, int remainRetryTimes) {
                        super.retryWithError(task, e, retriedTimes, remainRetryTimes);
                    }
                });

        downloadTask.start();
    }

    @Override
    public void onComplete() {
        cancelDownload();
        super.onComplete();
    }

    @Override
    public void onFailure(String errorMsg) {
        cancelDownload();
        // The attempt count comes from the base class; the plugin file is deleted only once no
        // retries remain.
        if(canRetry()){
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") +getAttemptCount());
            scheduleRetry();
        } else {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + getAttemptCount());
            PluginFileHelper.deletePluginFile(pluginKey, getPluginPath());
            super.onFailure(errorMsg);
        }
    }

    // Fails the download when no callback arrives within TIMEOUT_MS
    public final class TimeoutHandler extends Handler{

        private TimeoutHandler() {
        }

        private void scheduleTimeout(){
            // Clearing any queued message first keeps at most one timeout pending, so repeated
            // calls restart the window instead of stacking.
            removeMessages(MSG_TIMEOUT);

            sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
        }

        private void cancelTimeout(){
            removeMessages(MSG_TIMEOUT);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_TIMEOUT){
                // Runs on the handler's thread; reports the timeout, then fails the task, which
                // cancels it and may schedule a retry.
                reportTimeout(StringDecoder.decode(""));
                onFailure(StringDecoder.decode(""));
            }
        }
    }

}
