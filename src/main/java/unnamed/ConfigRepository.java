/*
 * Fetches a list of ConfigBean objects over the network and stores them in the app. getInstance
 * creates one shared instance on first use, using double-checked locking. fetchConfig sends a
 * request with two parameters and turns the IResponse callbacks into Volley-style success and
 * error listeners. loadConfig calls fetchConfig. On success it saves the list to
 * CommonSettingConfig and, as a JSON string, through AdUtils, reports timing to PageTimer and
 * tells the observer true. On failure it reports timing and tells the observer false.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.module.home.index.model.bean.ConfigBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

public class ConfigRepository extends BaseRequestManager {
    public String key = StringDecoder.decode("");

    @Override
    public String getName() {
        return key;
    }

    public interface ConfigKeys {
        String KEY = StringDecoder.decode("");
    }

    private ConfigRepository() {
        super(AppContextHolder.getContext());
    }

    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile ConfigRepository instance = null;

    public static ConfigRepository getInstance() {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the string's bytes in the default charset, passes them through ByteCodec.encode with
     * 3, then Base64 without line breaks. Returns an empty string for null or empty input, or when
     * any step throws.
     */
    private String encodeParam(String param) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(param)) {
                byte[] bt = param.getBytes();
                bt = ByteCodec.encode(bt, 3);
                result = new String(Base64.encode(bt, Base64.NO_WRAP), StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Either listener may be null, and then its callback is skipped. A failure arrives as a code
     * and a message; only the message is kept, wrapped in a VolleyError.
     */
    public void fetchConfig(Response.Listener<List<ConfigBean>> response, Response.ErrorListener errorListener) {

        String androidid = DeviceInfo.getDeviceId(CommonApp.get().getContext());

        if (!TextUtils.isEmpty(androidid)) {
            encodeParam(androidid);
        }

        ApiService.newRequest(UrlHelper.getFullUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), "")
                .addParam(StringDecoder.decode(""), AppInfoUtil.getLongValue(AppContextHolder.getContext(), StringDecoder.decode(""), 100L)).execute(new IResponse<List<ConfigBean>>() {
            @Override
            public void onSuccess(List<ConfigBean> configBeans) {
                if (response != null) {
                    response.onResponse(configBeans);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(message));
                }
            }
        });
    }

    /**
     * The observer gets true only after the list has been stored in both places and timing has
     * been reported. A null observer is allowed.
     */
    public void loadConfig(Observer<Boolean> listener) {
        fetchConfig(resp -> {
            List<ConfigBean> configBeans = resp;
            String configJson = JSON.toJSONString(configBeans);
            CommonSettingConfig.getInstance().setConfigList(configBeans);

            AdUtils.saveConfigJson(configJson);

            PageTimer.reportTimingWithNetwork(true);
            if (listener != null) {
                listener.onChanged(true);
            }
        }, e -> {
            PageTimer.reportTimingWithNetwork(false);

            if (listener != null) {
                listener.onChanged(false);
            }
        });
    }
}
