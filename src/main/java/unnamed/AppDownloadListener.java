/*
 * Receives download callbacks for an app promoted by an ad, and builds an install record from the
 * ad loader at construction. On the first progress callback of a download run it stores the file
 * path in that record and hands it to the install reminder manager for scanning. The downloading
 * flag gates that progress callback, so the scan runs once until a failure or finish clears the
 * flag.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

// 下载监听
public class AppDownloadListener implements TTAppDownloadListener{
    /**
     * Built only when the constructor gets a non-null loader; if it stays null, no reminder is
     * ever scanned.
     */
    private InstallAppData installData;
    /**
     * Set on the first active callback and cleared on failure or finish, so repeated progress
     * reports for the same download do nothing further.
     */
    private boolean downloading = false;

    public AppDownloadListener(AdLoader adLoader) {
        if (adLoader != null) {
            // 安装包信息
            installData = new InstallAppData();
            installData.setAdPlacement(adLoader.getSceneAdId());
            installData.setAdResourceId(adLoader.getPositionId());
            // The source is optional; without it the record's ad source stays unset.
            if (adLoader.getSource() != null) {
                installData.setAdSource(adLoader.getSource().getSourceType());
            }
            installData.setAdType(String.valueOf(adLoader.getAdType()));
        }
    }

    @Override
    public void onIdle() {
    }

    /**
     *  下载中
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String filename, String appName) {
        if (!downloading) {
            downloading = true;
            handleDownloadFile(filename, appName);

            if (installData != null) {
                installData.setFilePath(filename);
                // 添加安装提醒
                InstallReminderManager.getInstance().scan(installData);
            }

        }
    }

    /**
     *  下载失败
     */
    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String s1, String appName) {
        // Clearing the flag lets a retried download trigger a new scan on its first progress
        // report.
        downloading = false;
    }

    /**
     *  下载完成
     */
    @Override
    public void onDownloadFinished(long totalBytes, String filename, String appName) {
        handleDownloadFile(filename, appName);
        downloading = false;
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String filename, String appName) {

    }

    /**
     * 安装完成
     */
    @Override
    public void onInstalled(String filename, String appName) {
        // Installation is only logged with the file and app names; nothing else reacts to it.
        LogUtils.loge(StringDecoder.decode(""), filename + StringDecoder.decode("") + appName);

    }

    private void handleDownloadFile(String filename, String appName){
    }
}
