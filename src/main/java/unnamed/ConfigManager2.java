/*
 * Fetches configuration through ConfigRequest2, turns the JSON responses into beans with fastjson
 * and hands them to ResultCallback4 or PositionConfigListener callbacks. For a position config,
 * loadPositionConfig sends the request. On success, handleRemoteConfig parses, dispatches and
 * caches the bean. On failure, handleLoadError falls back to the bean cached in AdConfigProvider
 * before reporting an error. dispatchConfig and parseHighEcpmConfig copy the parent's identifiers
 * into every ad and bid item through applyItemFields before a callback sees the bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PreLoadBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager2 {

    private static final String configKey = StringDecoder.decode("");
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ConfigManager2 instance;
    private Context appContext;
    private ConfigRequest2 api;

    private ConfigManager2(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity.
        // Contexts passed on later getInstance calls are ignored.
        this.appContext = context.getApplicationContext();
        api = new ConfigRequest2(appContext);
        init();
    }

    public static ConfigManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager2.class) {
                if (instance == null) {
                    instance = new ConfigManager2(context);
                }
            }
        }
        return instance;
    }

    private void init() {
    }

    /**
     * A null listener gets nothing, and a null bean gets onError(-1). An empty bean succeeds only
     * if getStgId() is non-empty, and then its items are left unfilled. Any other bean has its ad
     * and bid items filled from itself before onSuccess.
     */
    private void dispatchConfig(String adPositionID, String adProductID, PositionConfigListener listener, PositionConfigBean positionConfig) {
        if (listener == null) {
            return;
        }
        if (positionConfig == null) {
            listener.onError(-1, StringDecoder.decode(""));
            return;
        }
        if (positionConfig.isEmpty()) {
            if (!TextUtils.isEmpty(positionConfig.getStgId())) {
                listener.onSuccess(positionConfig);
                return;
            } else {
                listener.onError(-1, StringDecoder.decode(""));
                return;
            }
        }

        applyItemFields(adPositionID, adProductID, positionConfig, positionConfig.getAdConfig()); // 处理ad_config信息
        applyItemFields(adPositionID, adProductID, positionConfig, positionConfig.getBidConfigs()); // 处理bid_config信息
        listener.onSuccess(positionConfig);
    }

    /**
     * Success items and error items are prepared the same way. Each item's setCpAdPosId,
     * setVAdPosId and setAdPosName are first set from its pool id and pool name. Then
     * applyItemFields copies those values into the item's children, with a null first argument.
     * onSuccess is called even when parsing yields null.
     */
    private void parseHighEcpmConfig(ResultCallback4<HighEcpmPositionConfigBean> callback, JSONObject object) {
        HighEcpmPositionConfigBean positionConfig = JSON.parseObject(object.toString(), HighEcpmPositionConfigBean.class);
        if (positionConfig != null) {
            List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> positionAdInfos = positionConfig.successItems;
            if (positionAdInfos != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem inner : positionAdInfos) {
                    // These setters must run before applyItemFields, which reads getCpAdPosId,
                    // getVAdPosId and getAdPosName from this item.
                    inner.setCpAdPosId(inner.getAdPoolId());
                    inner.setVAdPosId(inner.getAdPoolId());
                    inner.setAdPosName(inner.getAdPoolName());
                    applyItemFields(null, inner.getAdPoolId(), inner, inner.getAdConfig()); // 处理ad_config信息
                    applyItemFields(null, inner.getAdPoolId(), inner, inner.getBidConfigs()); // 处理bid_config信息
                }
            }
            List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> blackPoolInfos = positionConfig.errorItems;
            if (blackPoolInfos != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem inner : blackPoolInfos) {
                    inner.setCpAdPosId(inner.getAdPoolId());
                    inner.setVAdPosId(inner.getAdPoolId());
                    inner.setAdPosName(inner.getAdPoolName());
                    applyItemFields(null, inner.getAdPoolId(), inner, inner.getAdConfig()); // 处理ad_config信息
                    applyItemFields(null, inner.getAdPoolId(), inner, inner.getBidConfigs()); // 处理bid_config信息
                }
            }
        }
        callback.onSuccess(positionConfig);
    }

    /**
     * When a cached bean exists, it is marked as local cache and sent through dispatchConfig, so
     * it is filled like a fresh response. Otherwise the code defaults to -1. A server error
     * prepends text to the message and supplies its own error code. A ParseError gets its stack
     * trace appended, with a StringDecoder string before each frame.
     */
    private void handleLoadError(String adPositionID, String adProductID, PositionConfigListener listener, VolleyError error) {
        PositionConfigBean cached = AdConfigProvider.getCachedConfig(adPositionID);
        if (cached != null) {
            cached.setLocalCacheConfig(true);
            dispatchConfig(adProductID, adPositionID, listener, cached);
            return;
        }
        String msg = error.getMessage();
        int code = -1;
        if (error instanceof QuavafenServerError) {
            msg = StringDecoder.decode("") + msg;
            code = ((QuavafenServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : error.getStackTrace()) {
                sb.append(StringDecoder.decode("")).append(element.toString());
            }
            msg = msg + sb.toString();
        }
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    /**
     * Dispatches before caching, so the listener sees the bean before AdConfigProvider stores it
     * under adProductID. A null response dispatches null, which dispatchConfig reports as an
     * error, and null is also handed to cacheConfig.
     */
    private void handleRemoteConfig(String adPositionID, String adProductID, PositionConfigListener listener, JSONObject object) {
        PositionConfigBean result = null;
        if (object != null) {
            result = JSON.parseObject(object.toString(), PositionConfigBean.class);
            result.setLocalCacheConfig(false);
        }
        dispatchConfig(adPositionID, adProductID, listener, result);
        AdConfigProvider.cacheConfig(adProductID, result);
    }

    /**
     * Copies the parent's identifiers, stg, crowd and module fields, position type, show limit and
     * ecpm limit into each item, overwriting what the item held. outerAdPositionID is written with
     * setAdProductID and avposid with setAdPositionID. A null list does nothing.
     */
    private void applyItemFields(String outerAdPositionID, String avposid, PositionConfigBean parent, ArrayList<PositionConfigBean.PositionConfigItem> list) {
        if (list == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : list) { // 设置上层的配置信息、产品ID、广告位ID
            item.setVAdPosId(parent.getVAdPosId());
            item.setVadPosName(parent.getVadPosName());
            item.setAdProductID(outerAdPositionID);
            item.setAdPositionID(avposid);
            item.setStgId(parent.getStgId());
            item.setStgName(parent.getStgName());
            item.setCrowdId(parent.getCrowdId());
            item.setModuleId(parent.getModuleId());
            item.setModuleName(parent.getModuleName());
            item.setCpAdPosId(parent.getCpAdPosId());
            item.setAdPosName(parent.getAdPosName());
            item.setAdPositionType(parent.getAdPositionType());
            item.setAdPositionTypeName(parent.getAdPositionTypeName());
            item.setMaxShowCount(parent.getShowLimit());
            item.setEcpmLimit(parent.getEcpmLimit());
        }
    }

    /**
     * This method and the next two send one request each. On success the JSON object is mapped to
     * the callback's bean type, and on failure the error's message goes to onFail.
     */
    public void fetchConfigResponse(ResultCallback4<ConfigResponse> callback) {
        api.requestSignedUrl(
                object -> callback.onSuccess(JSON.parseObject(object.toString(), ConfigResponse.class)),
                error -> callback.onFail(error.getMessage())
        );
    }

    public void fetchGlobalConfig(ResultCallback4<GlobalConfigBean> callback) {
        api.requestWithoutParams(
                object -> callback.onSuccess(JSON.parseObject(object.toString(), GlobalConfigBean.class)),
                error -> callback.onFail(error.getMessage())
        );
    }

    public void fetchUploadConfig(ResultCallback4<UploadConfig> callback) {
        api.requestWithGroupFlag(
                object -> callback.onSuccess(JSON.parseObject(object.toString(), UploadConfig.class)),
                error -> callback.onFail(error.getMessage())
        );
    }

    /**
     * Parsing and item filling are delegated to parseHighEcpmConfig.
     */
    public void fetchHighEcpmConfig(ResultCallback4<HighEcpmPositionConfigBean> callback) {
        api.requestWithDeviceInfo(
                object -> parseHighEcpmConfig(callback, object),
                error -> callback.onFail(error.getMessage())
        );
    }

    public void fetchPreLoadConfig(ResultCallback4<PreLoadBean> callback) {
        api.requestConfig(
                object -> {
                    // A null parse result is reported through onFail instead of being passed to
                    // onSuccess.
                    PreLoadBean result = JSON.parseObject(object.toString(), PreLoadBean.class);
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(StringDecoder.decode(""));
                    }
                },
                error -> callback.onFail(error.getMessage())
        );
    }

    /**
     * Only adProductID is sent with the request, and both ids are passed on to the success and
     * error handlers.
     */
    public void loadPositionConfig(String adPositionID, String adProductID, final PositionConfigListener listener) {
        api.requestWithVersion(
                adProductID,
                object -> handleRemoteConfig(adPositionID, adProductID, listener, object),
                error -> handleLoadError(adProductID, adPositionID, listener, error)
        );
    }

    public void fetchAdProdIdMapping(ResultCallback4<List<AdProdID2PosAdIDBean>> callback) {
        api.requestDefault(
                object -> {
                    // Reads one named array from the response. A missing array and any request
                    // error both reach onFail with null, so no message is passed.
                    JSONArray array = object.optJSONArray(StringDecoder.decode(""));
                    if (array == null) {
                        callback.onFail(null);
                    } else {
                        callback.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
                    }
                }, error -> callback.onFail(null)
        );
    }
}
