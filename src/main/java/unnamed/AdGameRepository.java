/*
 * Gives one shared access point for mini-game data. Each fetch method builds a URL from the stat
 * host, sends it through ApiRequester and passes the JSON reply to a handler. The handler parses
 * the reply with fastjson, stores it in cachedResponse and reports through ResultDispatcher. The
 * handlers are the only writers of cachedResponse, so it holds the reply of whichever handler
 * succeeded last, from any endpoint. Flags, an account string and a sync time live in
 * SharedPreferences, while the ratio stays in memory only.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小游戏数据仓库，封装网络请求和数据存储
 */
public class AdGameRepository {
    
    /** 上下文 */
    private Context context;
    
    
    private AdGameRepository() {
        // The context is fetched once, on the first getInstance call, and every request and
        // preference access below reuses it.
        this.context = SceneAdSdk.getApplication();
    }
    
    /** 缓存的API响应 */
    private volatile BaoQuGameResponse cachedResponse;
    /** 通过 setRatio 设置的比例值 */
    private volatile float ratio;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed repository.
     */
    private static volatile AdGameRepository instance;
    
    public static AdGameRepository getInstance() {
        // The outer check avoids the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from each building a repository.
        if (instance==null) {
            synchronized (AdGameRepository.class){
                if (instance==null){
                    instance = new AdGameRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 解析响应，缓存并回调结果
     * @param callback 结果回调函数
     * @param response JSON 响应
     */
    private void handleSubmitResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject response) {
        // fastjson maps the whole reply onto BaoQuGameResponse. A null result reports failure with
        // an empty message and leaves cachedResponse unchanged.
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.notifyFailure(callback, "");
            return;
        }
        // The reply is stored before notifying, so a callback that calls getCachedResponse sees
        // this same result.
        cachedResponse = result;
        ResultDispatcher.notifySuccess(callback, result);
    }

    /**
     * 解析响应，缓存并回调结果
     * @param callback 结果回调函数
     * @param response JSON 响应
     */

    private void handleListResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject response) {
        // Same parse, cache and notify steps as the other handlers. A list reply replaces whatever
        // any other endpoint cached before.
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.notifyFailure(callback, "");
            return;
        }

        cachedResponse = result;
        ResultDispatcher.notifySuccess(callback, result);
    }


    /**
     * 解析响应，缓存并回调结果
     * @param callback 结果回调函数
     * @param response JSON 响应
     */
    private void handleDetailResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject response) {
        // A detail reply also overwrites the shared cache, so the cache does not keep one reply
        // per endpoint.
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.notifyFailure(callback, "");
            return;
        }

        cachedResponse = result;
        ResultDispatcher.notifySuccess(callback, result);
    }

    /**
     * 解析响应，缓存并回调结果
     * @param callback 结果回调函数
     * @param response JSON 响应
     */
    private void handleStatusResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject response) {
        // A status reply stored here is what loadGameWithCache hands out first on its next call.
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.notifyFailure(callback, "");
            return;
        }

        cachedResponse = result;
        ResultDispatcher.notifySuccess(callback, result);
    }


    /**
     * 解析响应，缓存并回调结果
     * @param callback 结果回调函数
     * @param response JSON 响应
     */

    private void handleRewardResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject response) {
        // Same steps again: a null parse result fails with an empty message, and anything else is
        // cached and reported.
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.notifyFailure(callback, "");
            return;
        }

        cachedResponse = result;
        ResultDispatcher.notifySuccess(callback, result);
    }


    /**
     * 解析响应，缓存并回调结果
     * @param callback 结果回调函数
     * @param response JSON 响应
     */
    private void handleRecordResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject response) {
        // A record reply likewise becomes the single cached response.
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            ResultDispatcher.notifyFailure(callback, "");
            return;
        }

        cachedResponse = result;
        ResultDispatcher.notifySuccess(callback, result);
    }

    /**
     * 带参数发起请求，结果通过回调返回
     * @param channelCode 请求参数
     * @param scene 请求参数
     * @param callback 结果回调函数
     */
    public void requestGame(String channelCode,
            String scene,
            ResultCallback4<BaoQuGameResponse> callback) {
        // The URL is the stat host followed by two decoded path segments. The other fetch methods
        // build theirs the same way.
        String url = SdkRequestParams.getStatHost() + StringDecoder.decode("")
                + StringDecoder.decode("");
        JSONObject requestData = new JSONObject();
        // If a put throws, the exception is swallowed and the request still goes out with whatever
        // fields were added before it.
        try {
            requestData.put(StringDecoder.decode(""), channelCode);
            requestData.put(StringDecoder.decode(""), scene);
        } catch (JSONException e) {
            // ignore
        }
        // Only this request carries a body. The reply goes to handleSubmitResponse, and request
        // errors reach the callback as a failure carrying the error's message.
        ApiRequester.builder(context)
                .requestData(requestData)
                .url(url)
                .method(1)
                .onSuccess(response -> handleSubmitResponse(callback, response))
                .onError(error -> ResultDispatcher.notifyFailure(callback, error.getMessage()))
                .build()
                .request();

    }
    
    /**
     * 把标记保存为 true
     */
    public void markAsShown(){
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(StringDecoder.decode(""), true)
                .apply();
    }
    
    public boolean isEnabled(){
        // Reads false when nothing has been stored under the key.
        return context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 请求数据，结果通过回调返回
     * @param callback 处理函数
     */
    public void fetchGameList(ResultCallback4<BaoQuGameResponse> callback){
        String url = SdkRequestParams.getStatHost() + StringDecoder.decode("")
                + StringDecoder.decode("");

        // Sends no body. A successful reply is parsed and cached by handleListResponse.
        ApiRequester.builder(context).url(url).method(1)
                .onSuccess(resp -> this.handleListResponse(callback, resp))
                .onError(error -> ResultDispatcher.notifyFailure(callback, error.getMessage())).build().request();
    }

    /**
     * 获取上次保存的时间
     * @return 上次保存的时间
     */
    public long getLastSyncTime() {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        // Returns 0 when no time has been stored under this key.
        return prefs.getLong(StringDecoder.decode(""), 0L);
    }

    /**
     * 获取保存的账号
     * @return 保存的账号，没有时为 null
     */
    public String getSavedAccount() {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        // Returns null when no account has been stored.
        return prefs.getString(StringDecoder.decode(""), null);
    }

    public float getRatio() {
        // The ratio lives in memory only: it reads 0.0 until setRatio is called and is lost when
        // the process ends.
        return ratio;
    }

    public BaoQuGameResponse getCachedResponse() {
        // Null until some handler has parsed a reply successfully.
        return cachedResponse;
    }

    /**
     * 请求数据，结果通过回调返回
     * @param callback 处理函数
     */
    public void fetchGameDetail(ResultCallback4<BaoQuGameResponse> callback){

        String url = SdkRequestParams.getStatHost() + StringDecoder.decode("")
                + StringDecoder.decode("");

        ApiRequester.builder(context).url(url).method(1)
                .onSuccess(response -> handleDetailResponse(callback, response))

                .onError(error -> ResultDispatcher.notifyFailure(callback, error.getMessage())).build().request();
    }

    /**
     * 设置比例值
     * @param ratio 比例
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * 有缓存时立即回调缓存，然后重新请求数据
     * @param cacheCallback 结果回调（可为 null）
     */
    public void loadGameWithCache(ResultCallback4<BaoQuGameResponse> cacheCallback) {
        // 立即回调缓存数据
        if (this.cachedResponse != null&&cacheCallback!=null) {
            // The cached reply goes out first and fetchGameStatus runs afterward. On success the
            // same callback is therefore notified twice: with the cached data at once and with
            // fresh data later. With no cache or a null callback, only the fetch runs.
            ResultDispatcher.notifySuccess(cacheCallback, cachedResponse);
        }
        // 继续请求数据
        fetchGameStatus(cacheCallback);
    }

    /**
     * 请求数据，结果通过回调返回
     * @param callback 处理函数
     */
    public void fetchGameStatus(ResultCallback4<BaoQuGameResponse> callback){
        String url = SdkRequestParams.getStatHost() + StringDecoder.decode("")
                + StringDecoder.decode("");

        // Status replies go to handleStatusResponse, which also refreshes cachedResponse for the
        // next loadGameWithCache call.
        ApiRequester.builder(context).url(url).method(1)
                .onSuccess(response -> handleStatusResponse(callback, response))
                .onError(error -> ResultDispatcher.notifyFailure(callback, error.getMessage())).build().request();
    }

    /**
     * 保存账号到本地存储
     * @param account 账号信息
     */
    public void setSavedAccount(String account) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        // Saved with apply, so the disk write happens asynchronously.
        prefs.edit().putString(StringDecoder.decode(""), account).apply();
    }

    /**
     * 请求数据，结果通过回调返回
     * @param callback 处理函数
     */
    public void fetchRewardInfo(ResultCallback4<BaoQuGameResponse> callback){
        String url = SdkRequestParams.getStatHost() + StringDecoder.decode("")
                + StringDecoder.decode("");

        // Reward replies go through handleRewardResponse and replace the shared cache.
        ApiRequester.builder(context).url(url).method(1)
                .onSuccess(response -> handleRewardResponse(callback, response))
                .onError(error -> ResultDispatcher.notifyFailure(callback, error.getMessage())).build().request();
    }

    /**
     * 请求数据，结果通过回调返回
     * @param callback 处理函数
     */
    public void fetchRecords(ResultCallback4<BaoQuGameResponse> callback){
        String url = SdkRequestParams.getStatHost() + StringDecoder.decode("")
                + StringDecoder.decode("");

        // Record replies go through handleRecordResponse, and failures report the error message to
        // the callback.
        ApiRequester.builder(context).url(url).method(1)
                .onSuccess(response -> handleRecordResponse(callback, response))
                .onError(error -> ResultDispatcher.notifyFailure(callback, error.getMessage())).build().request();
    }

    /**
     * 保存当前时间
     */
    public void saveLastSyncTime() {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        // Stores the current wall-clock time in milliseconds since the epoch.
        prefs.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
    }
}
