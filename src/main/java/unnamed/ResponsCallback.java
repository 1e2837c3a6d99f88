/*
 * Base callback that routes one ResponsBean to an overridable hook. A non-empty raw string goes to
 * onRawResponse. Otherwise code "0" calls onSuccess with data, and any other non-empty code calls
 * onFailure. A null bean, or an empty code with no raw string, triggers no hook.
 */
package unnamed;

import android.text.TextUtils;

import com.bx.adsdk.bean.ResponsBean;

public class ResponsCallback {
    public void onResult(ResponsBean responsBean) {
        if (responsBean != null) {
            if (!TextUtils.isEmpty(responsBean.responsStr)) {
                onRawResponse(responsBean.responsStr);
            } else {
                String code = responsBean.code;
                String desc = responsBean.desc;
                String data = responsBean.data;
                if (!TextUtils.isEmpty(responsBean.code)) {
                    if ("0".equals(responsBean.code)) {
                        onSuccess(data);
                    } else {
                        onFailure(code, desc);
                    }
                }
            }
        }
    }

    public void onSuccess(String data) {
        //成功的结果
    }

    /**
     * Logs the code and description by default; overrides that call super, as queryIpAddress does,
     * keep this log.
     */
    public void onFailure(String code, String desc) {
        AppLog2.error("ResponsCallback--" + code + "---" + desc);
        //失败的结果
    }

    public void onRawResponse(String response) {
        //返回原始的结果，不对结果进行封装
    }
}
