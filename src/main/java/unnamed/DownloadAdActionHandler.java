/*
 * Handles a launch action whose JSON parameters describe an ad with a download plan. canLaunch
 * checks the ad type field and parses the plan into AdPlanDto with fastjson. It then opens the app
 * if the package is installed, or opens an app-market page when the plan asks for it. Otherwise it
 * falls back to handleDownload, which either shows ConfirmDownloadActivity for confirmation or
 * starts the download through AdDownloadManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import org.json.JSONObject;

public class DownloadAdActionHandler  extends  LaunchHandler {

    @Override
    public boolean canLaunch(final Context context, String actionParamData) {
        JSONObject actionParamJson;
        try {
            actionParamJson = new JSONObject(actionParamData);
            // optString returns an empty string for a missing key, so a missing type and a wrong
            // type both end in false.
            String adType = actionParamJson.optString(StringDecoder.decode(""));
            if(TextUtils.isEmpty(adType) || !adType.equals(StringDecoder.decode(""))){
                return false;
            }
            String adPlanData = actionParamJson.optString(StringDecoder.decode(""));
            AdPlanDto dto = JSON.parseObject(adPlanData, AdPlanDto.class);
            CommonAdDownloadInfo commonAdDownloadInfo = dto.getCommonAdDownloadInfo();
            // When the plan has no download info nothing is launched, but the method still reaches
            // return true.
            if(commonAdDownloadInfo != null){
                boolean installed = AppInfoUtils2.isPackageInstalled(context, commonAdDownloadInfo.getPackageName());
                if(installed){
                    AppInfoUtils2.launchPackage(context, commonAdDownloadInfo.getPackageName());

                    // Tells AdDownloadManager about the state change for this package after
                    // launching it.
                    AdDownloadManager.getInstance(context).onDownloadStateChanged(StringDecoder.decode(""), commonAdDownloadInfo.getPackageName());

                } else if(commonAdDownloadInfo.isJumpMarket()){
                    // If no activity can handle the market Intent, startActivity throws and the
                    // catch falls back to the in-app download path.
                    try {
                        Uri uri = Uri.parse(StringDecoder.decode("") + commonAdDownloadInfo.getPackageName());
                        Intent intent = new Intent(StringDecoder.decode(""), uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                        handleDownload(context, dto);
                    }
                } else {
                    handleDownload(context, dto);
                }
            }

            // true means the action was taken; any exception thrown above, such as from malformed
            // parameter JSON, lands in the catch and gives false.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the confirmation screen only when the file is not present and the plan asks for
     * notification, and then only if the URL is not recorded as downloaded; in every other case
     * the plan goes straight to AdDownloadManager.
     */
    private void handleDownload(Context context, AdPlanDto dto) {
        CommonAdDownloadInfo commonAdDownloadInfo = dto.getCommonAdDownloadInfo();
        if(!DownloadManager3.isFileExists(commonAdDownloadInfo.getDownloadUrl()) && commonAdDownloadInfo.isNeedNotify()){

            // If the URL counts as downloaded while its file is missing, neither the screen nor a
            // download is started.
            if(!DownloadManager3.isDownloaded(commonAdDownloadInfo.getDownloadUrl())){
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole plan travels as an extra so the confirmation activity can act on it.
                intent.putExtra(StringDecoder.decode(""), dto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppInfoUtils2.startActivitySafely(context, intent);
            }

        } else {

            AdDownloadManager.getInstance(context).download(dto);

        }
    }
}
