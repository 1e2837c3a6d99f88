/*
 * Wraps Baidu's NativeCPUManager to load pages of content for one source id and hand them to an
 * InfoNativeListener. The constructor checks the config and builds a BaiduCpuAdListener that turns
 * each loaded IBasicCPUData into a BaiduInfoData carrying the config's content settings. It then
 * configures the manager, after which loadPage requests successive pages. Results and errors
 * arrive asynchronously through that listener, which shares sourceId and loadCount with loadPage.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.obraren.content.ContentLog;
import com.obraren.content.baidu.R;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoNativeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度Info处理类
 */
public final class BaiduInfoLoader2 {
    /**
     * Stays null when the config is null or has no appId, which turns loadPage into a no-op.
     */
    private NativeCPUManager cpuManager;
    private int sourceId;
    /**
     * Last page number requested; loadPage pre-increments it and a failed load steps it back, so
     * the next loadPage asks for that page again.
     */
    private int loadCount = 0;

    public BaiduInfoLoader2(final Activity context, final InfoConfig infoConfig, final InfoNativeListener nativeListener) {
        if (infoConfig == null) {
            return;
        }

        sourceId = infoConfig.getSourceId();
        // 百度appId
        final String appPositionId = infoConfig.getAppId();
        if (TextUtils.isEmpty(appPositionId)) {
            if (nativeListener != null) {
                nativeListener.onLoadedContentError("请在后台配置资源位(百度appId)");
            }
            ContentLog.e("info_baidu", "请在后台配置资源位(百度appId)");
            return;
        }

        BaiduCpuAdListener listener = new BaiduCpuAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> cpuDataList) {
                // A null or empty result notifies nobody, so the listener hears neither content
                // nor an error.
                if (cpuDataList == null || cpuDataList.isEmpty()) {
                    return;
                }
                ArrayList<InfoData> infoArrayList = new ArrayList<>();
                for (IBasicCPUData cpuData : cpuDataList) {
                    BaiduInfoData data = new BaiduInfoData(cpuData);
                    data.setContentConfig(infoConfig.getContentConfig());
                    infoArrayList.add(data);
                }

                if (nativeListener != null) {
                    nativeListener.onLoadedContent(String.valueOf(sourceId), infoArrayList);
                }
            }

            @Override
            public void onAdError(String message, int errorCode) {
                ContentLog.e("info_baidu", "请求错误无内容&广告" + errorCode + " : " + message);
                if (nativeListener != null) {
                    // A host-resolution failure in the message is replaced with the localized
                    // network-error string; other messages pass through unchanged.
                    if (!TextUtils.isEmpty(message) && message.contains("java.net.UnknownHostException: Unable to resolve host")) {
                        nativeListener.onLoadedContentError(OuterIdHelper.getAppContext().getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        nativeListener.onLoadedContentError(message);
                    }
                }
                loadCount--;
            }
        };

        cpuManager = new NativeCPUManager(context, appPositionId, listener);
        cpuManager.setLpFontSize(infoConfig.getLpFontSize());
        cpuManager.setPageSize(infoConfig.getPageSize());
        cpuManager.setLpDarkMode(infoConfig.isLpDarkMode());
        cpuManager.setRequestTimeoutMillis(infoConfig.getRequestTimeoutMillis());
        cpuManager.setRequestParameter(infoConfig.getRequestParameter());
    }

    public void loadPage() {
        if (cpuManager == null) {
            return;
        }
        cpuManager.loadAd(++loadCount, sourceId, true);
    }

}
