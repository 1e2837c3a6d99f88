package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Volley-backed client for lock-screen ad endpoints. setIgnoreCache must be called first,
 * because it creates the params object and the request builder that every other method uses.
 * setShouldCache and setTag add fields to those params, which persist until setIgnoreCache runs
 * again. execute sends them with GET to the priority path and cancel sends them with POST to the
 * status path. setTag itself POSTs to a content config URL built by SdkRequestParams. The listener
 * setters return this, so calls can be chained.
 */
public final class LockScreenAdApi extends BaseApiClient implements LockScreenAdService {

    /**
     * 服务名
     */
    private static final String FUN_NAME = "scenead_core_service";

    /**
     * 请求参数
     */
    private JSONObject params;

    /**
     * 请求构造器
     */
    private ApiRequester.RequestBuilder2 requestBuilder;

    /**
     * 构造方法
     */
    public LockScreenAdApi(Context context) {
        super(context);
    }

    /**
     * 设置请求成功处理逻辑
     *
     * @param listener 返回处理结果的监听器
     * @return 当前实例
     */
    @Override
    public LockScreenAdService setSuccessListener(Response.Listener<JSONObject> listener) {
        // Needs setIgnoreCache first, since requestBuilder is null until it runs.
        this.requestBuilder.setListener(listener);
        return this;
    }

    /**
     * 设置请求错误处理逻辑
     *
     * @param listener 处理错误逻辑的监听器
     * @return 当前实例
     */
    @Override
    public LockScreenAdService setErrorListener(Response.ErrorListener listener) {
        this.requestBuilder.setErrorListener(listener);
        return this;
    }

    /**
     * 初始化请求参数和请求构造器
     * @return 当前实例
     */
    @Override
    public LockScreenAdService setIgnoreCache() {
        this.params = new JSONObject();
        // Each call replaces the builder, so listeners set on the earlier builder are lost; set
        // them after this call.
        this.requestBuilder = super.requestBuilder();
        return this;
    }

    /**
     * 请求锁屏广告优先级
     */
    @Override
    public void execute() {
        String url = super.getUrl("/api/lockScreenAd/priority");
        this.requestBuilder.setUrl(url).setParams(this.params).setMethod(Request.Method.GET).build().sendRequest();

    }

    /**
     * 修改锁屏广告状态
     */
    @Override
    public void cancel() {
        String url = super.getUrl("/api/lockScreenAd/modifyStatus");
        this.requestBuilder.setUrl(url).setParams(this.params).setMethod(Request.Method.POST).build().sendRequest();
    }

    /**
     * 设置是否开启广告
     * @param shouldCache 是否开启广告
     * @return 当前实例
     */
    @Override
    public LockScreenAdService setShouldCache(boolean shouldCache) {
        try {
            // Stored as a boolean under openAd. A JSONException is logged and the instance is
            // still returned for chaining.
            this.params.put("openAd", shouldCache);
        } catch (JSONException e) {
            LogUtils.loge(LockScreenAdApi.class.getSimpleName(), e);
        }
        return this;
    }

    /**
     * 按位置请求内容配置
     * @param tag 位置
     */
    @Override
    public void setTag(String tag) {
        try {
            this.params.put("position", tag);
        } catch (JSONException ignored) {}

        // Unlike execute and cancel, this URL comes from SdkRequestParams under a different
        // service name instead of getUrl. The request is sent at once and carries any openAd value
        // already set.
        String url = SdkRequestParams.generateSign(SdkRequestParams.getAdHost(), "commerce_content_service", "/api/content/config/sdkConfig");
        this.requestBuilder.setUrl(url).setParams(this.params).setMethod(Request.Method.POST).build().sendRequest();
    }

    /**
     * 获取服务名
     *
     * @return 服务名
     */
    @Override
    public String getFunName() {
        return FUN_NAME;
    }
}
