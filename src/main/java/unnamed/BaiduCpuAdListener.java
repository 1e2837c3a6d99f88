/*
 * Gives the ad SDK's native content listener default behavior so subclasses override only the
 * callbacks they need. The load and error callbacks do nothing, and the download, dislike and
 * video-cache callbacks only write a debug log under one shared tag.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.obraren.content.ContentLog;

import java.util.List;

public abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener {

    @Override
    public void onAdLoaded(List<IBasicCPUData> adList) { }

    @Override
    public void onAdError(String s, int i) { }

    /**
     * 下载状态回调接口
     */
    public void onDownloadStatus(String url) {
        ContentLog.developD("info_baidu", "广告下载状态");
    }

    /**
     * 不喜欢点击回调
     *
     * @param reasonId
     * @param reason
     */
    @Override
    public void onDisLikeAdClick(int reasonId, String reason) {
        ContentLog.developD("info_baidu", "不感兴趣:" + reason);
    }

    /**
     * 预留接口，视频物料缓存失败
     */
    @Override
    public void onVideoDownloadFailed() {
        ContentLog.developD("info_baidu", "预留接口，视频物料缓存失败");
    }

    /**
     * 预留接口，视频物料缓存成功
     */
    @Override
    public void onVideoDownloadSuccess() {
        ContentLog.developD("info_baidu", "预留接口，视频物料缓存成功");
    }
}
