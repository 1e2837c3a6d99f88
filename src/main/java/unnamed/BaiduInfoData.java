/*
 * Adapts one Baidu content-feed item (IBasicCPUData) to the app's InfoData interface. Most getters
 * forward directly to the item, while the brand fallback, hot count, image URL and info type are
 * derived values. On impression and click, the Baidu item is notified first, and then a statistics
 * request is sent that carries the ContentConfig given to setContentConfig. That config should be
 * set before either event, because the stored value, possibly null, is what both requests use.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentType;
import com.obraren.content.baidu.R;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoType;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.List;

public final class BaiduInfoData implements InfoData {

    /**
     * The wrapped feed item, which every getter and both event handlers read from.
     */
    private final IBasicCPUData basicData;
    private ContentConfig contentConfig;

    public BaiduInfoData(@NonNull IBasicCPUData basicData) {
        this.basicData = basicData;
    }

    /**
     * Only onImpression and onClick read this value.
     */
    public void setContentConfig(ContentConfig contentConfig) {
        this.contentConfig = contentConfig;
    }

    @Override
    public String getAppBrandName() {
        String brandName = basicData.getBrandName();
        // The fallback applies only when the brand is empty and the item is an ad. For any other
        // type, a null or empty brand is returned unchanged.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) {
            // The default name is read from the string resources of the application context that
            // IBaiduModule supplies.
            brandName = Module.get(IBaiduModule.class).getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);
        }
        return brandName;
    }

    @Override
    public String getAppPackageName() {
        return basicData.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return basicData.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return basicData.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return basicData.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return basicData.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return basicData.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return basicData.getCommentCounts();
    }

    @Override
    public long getHotCount() {
        // 取返回的权重乘以1000000作为热度
        return Math.round(basicData.getScore() * 1000000);
    }

    @Override
    public String getHotImage() {
        return "https:" + basicData.getImage();
    }

    @Override
    public String getHotTitle() {
        return basicData.getHotWord();
    }

    @Override
    public List<String> getImages() {
        return basicData.getImageUrls();
    }

    @Override
    public InfoType getInfoType() {
        // The comparison ignores case, so "AD" and "ad" both map to Ad. A null or unrecognised
        // type falls through to UNKNOWN.
        String type = basicData.getType();
        if ("ad".equalsIgnoreCase(type)) {
            return InfoType.Ad;
        }
        if ("news".equalsIgnoreCase(type)) {
            return InfoType.INFO;
        }
        if ("image".equalsIgnoreCase(type)) {
            return InfoType.IMAGE;
        }
        if ("video".equalsIgnoreCase(type)) {
            return InfoType.VIDEO;
        }
        return InfoType.UNKNOWN;
    }

    @Override
    public String getLabel() {
        return basicData.getLabel();
    }

    @Override
    public List<String> getSmallImages() {
        return basicData.getSmallImageUrls();
    }

    @Override
    public String getTitle() {
        return basicData.getTitle();
    }

    @Override
    public ContentType getType() {
        // The same constant is returned whatever the item's own type is.
        return ContentType.INFO_BAIDU;
    }

    @Override
    public String getUpdateTime() {
        return basicData.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return basicData.getDuration();
    }

    @Override
    public int getVideoPlayCount() {
        return basicData.getPlayCounts();
    }

    @Override
    public String getVideoThumbImage() {
        return basicData.getThumbUrl();
    }

    @Override
    public boolean isAppDownload() {
        return basicData.isNeedDownloadApp();
    }

    @Override
    public void onImpression(View view) {
        // The Baidu item records the impression before the app's own statistic is sent.
        basicData.onImpression(view);

        ContentStatistics.newRequest("Hummer_info_impression")
                .config(contentConfig)
                .request23();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The order is: Baidu handles the click, the click statistic is sent, the config is stored
        // in AppActivityTracker, and finally Sensors Data records the view click.
        basicData.handleClick(view);

        ContentStatistics.newRequest("Hummer_info_click")
                .config(contentConfig)
                .request23();
        AppActivityTracker.setConfig(contentConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
