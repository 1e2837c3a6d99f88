// Stand-in for the Baidu ads SDK's IBasicCPUData: one item of the content (news) feed (never handed out).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    String getImage();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getHotWord();

    double getScore();

    int getCommentCounts();

    int getDuration();

    int getPlayCounts();

    boolean isNeedDownloadApp();

    String getBrandName();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    void onImpression(View view);

    void handleClick(View view);
}
