// Stand-in for the maker's content SDK InfoData: one info-feed item.
package com.obraren.content.info;

import android.view.View;

import com.obraren.content.ContentType;

import java.util.List;

public interface InfoData {
    ContentType getType();

    InfoType getInfoType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    List<String> getImages();

    List<String> getSmallImages();

    String getHotImage();

    String getHotTitle();

    long getHotCount();

    int getCommentCount();

    int getVideoDuration();

    int getVideoPlayCount();

    String getVideoThumbImage();

    boolean isAppDownload();

    String getAppBrandName();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    void onImpression(View view);

    void onClick(View view);
}
