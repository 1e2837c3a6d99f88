// Stand-in for the maker's ad SDK AdPlanDto: one ad plan served by the maker's own ad server.
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import java.io.Serializable;

public class AdPlanDto implements Serializable {
    private int adStyle;
    private String creativeId;
    private String materialId;
    private Double promotionPrdEcpm;
    private CommonAdDownloadInfo commonAdDownloadInfo;
    private transient StatisticsAdBean statisticsAdBean;

    public int getAdStyle() {
        return adStyle;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        return commonAdDownloadInfo;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }

    /** Whether the plan leads to an app download. */
    public boolean effectiveDownload() {
        return commonAdDownloadInfo != null && commonAdDownloadInfo.getDownloadUrl() != null;
    }
}
