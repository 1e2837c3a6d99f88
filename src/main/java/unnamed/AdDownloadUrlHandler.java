/*
 * Handles a launch request whose url is a JSON string. If one decoded field equals a decoded
 * expected value, canLaunch parses a nested download-info object from another field. It then opens
 * the app if it is installed, otherwise tries a market-style intent when the info asks for it,
 * otherwise calls handleDownload. handleDownload either shows a confirmation screen or starts the
 * download directly. canLaunch returns false when the field does not match or when anything
 * throws, and true otherwise, even when the parsed info is null and nothing is launched.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import org.json.JSONObject;

/**
 * Description:下载链接处理
 */

public class AdDownloadUrlHandler extends LaunchHandler {

    /**
     * A confirmation screen is shown only when no file exists for the URL, the info asks for
     * notification, and the URL is not already recorded as downloaded. An existing file or
     * notification turned off skips the screen and starts the download at once with the URL, app
     * name, package and notify flag. If the file is absent, notification is on and the URL is
     * marked downloaded, nothing happens.
     */
    private void handleDownload(Context context, CommonAdDownloadInfo downloadInfo) {
        if (!DownloadManager3.isFileExists(downloadInfo.getDownloadUrl())
                && downloadInfo.isNeedNotify()) {
            if (!DownloadManager3.isDownloaded(downloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole download info object is passed to the confirmation activity as a
                // single extra under a decoded key.
                intent.putExtra(StringDecoder.decode(""), downloadInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startActivitySafely(context, intent);
            }
        } else {
            ZhikeDownloadManager.getInstance(context)
                    .startDownloadInternal(downloadInfo.getDownloadUrl(), downloadInfo.getAppName(),
                            downloadInfo.getPackageName(), downloadInfo.isNeedNotify());
        }
    }

    @Override
    public boolean canLaunch(Context context, String url) {
        try {
            // Text that is not valid JSON throws here and ends in the outer catch, so the result
            // is false.
            JSONObject jsonObject = new JSONObject(url);
            String consumeCoin = jsonObject.optString(StringDecoder.decode(""));
            // An empty or different value for this field returns false before anything is parsed
            // or launched.
            if (TextUtils.isEmpty(consumeCoin) || !consumeCoin
                    .equals(StringDecoder.decode(""))) {
                return false;
            } else {
                String info = jsonObject.optString(StringDecoder.decode(""));
                // If parsing yields null, the method still reaches the return of true below
                // without launching anything.
                CommonAdDownloadInfo downloadInfo = JSON.parseObject(info, CommonAdDownloadInfo.class);
                if (downloadInfo != null) {
                    // An installed package is opened directly and reported to the download manager
                    // as started under a decoded tag. No download happens in this case.
                    if (AppUtils2.isPackageInstalled(context, downloadInfo.getPackageName())) {
                        AppUtils2.launchPackage(context, downloadInfo.getPackageName());
                        ZhikeDownloadManager.getInstance(context)
                                .onDownloadStarted(StringDecoder.decode(""),
                                        downloadInfo.getPackageName());
                    } else {
                        if (downloadInfo.isJumpMarket()) {
                            // If starting the activity throws, for example because no app handles
                            // the URI, it falls back to the regular download flow.
                            try {
                                Uri uri = Uri
                                        .parse(StringDecoder.decode("") + downloadInfo
                                                .getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(""), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handleDownload(context, downloadInfo);
                            }

                        } else {
                            handleDownload(context, downloadInfo);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
