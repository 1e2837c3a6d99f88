/*
 * Fetches a long value through ConfigRequester and stores it as the timestamp in an EncryptBean.
 * It then encrypts that bean's JSON with the app key and secret from the ecpm service. The result
 * is posted to the web page as LotteryCallbackBean JSON through SceneAdSdk. The failure path and
 * the success path both send a reply.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.quavafen.web.handle.lottery.EncryptBean;
import com.quavafen.web.handle.lottery.LotteryCallbackBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.network.response.IResponse;

/**
 * 请求时间戳，签名后通知网页
 */
public class LotterySigner {

    public static void signAndNotify() {
        EncryptBean encryptBean = new EncryptBean();
        // Both beans are created before the request so that the anonymous callback can capture and
        // fill them.
        LotteryCallbackBean callbackBean = new LotteryCallbackBean();

        ConfigRequester requester = new ConfigRequester(Utils.getApp());
        requester.fetchLongConfig(new IResponse<Long>() {
            @Override
            public void onFailure(String code, String error) {
                // Code 1 tells the page the request failed; a successful signing sets 0 below.
                callbackBean.setCode(1);
                callbackBean.setError_message(StringDecoder.decode(""));
                SceneAdSdk.notifyWebPageMessage(
                        StringDecoder.decode(""),
                        new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean)
                );
            }

            @Override
            public void onSuccess(Long resultData) {
                try {
                    encryptBean.setTimestamp(resultData);
                    String appKey = ProviderRouter.getInstance().getEcpmService().getAppKey();
                    String appSecret = ProviderRouter.getInstance().getEcpmService().getAppSecret();
                    // When the key or secret is empty, the callback only logs and returns, so the
                    // page receives no message.
                    if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    }
                    String signE = AesCipherHelper.getInstance().encryptHex(
                            new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean),
                            StringDecoder.decode(""),
                            appKey,
                            appSecret);
                    callbackBean.setSignE(signE);
                    callbackBean.setCode(0);
                } catch (Exception e) {
                    // An exception during encryption is only printed. The page is still notified
                    // below, but signE and code are left unset by this method.
                    e.printStackTrace();
                }
                SceneAdSdk.notifyWebPageMessage(
                        StringDecoder.decode(""),
                        new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean)
                );
            }
        });
    }
}
