/*
 * Routes three kinds of content requests (short video, info feed and novel) to per-platform
 * modules. Each request first fetches a ContentConfig for the request's content id through a new
 * ContentNetworkController, then compares config.platform against ContentConfigPlatform values to
 * pick the module that loads the content, or only logs that the platform is not supported. A
 * network failure is passed to the optional listener held by the request params. The modules come
 * from Module.get when the instance is built, while the scene API is created on the first
 * launchXiaoman call and reused.
 */
package com.obraren.content;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.content.info.InfoListener;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.model.ContentConfigPlatform;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.ICsjModule;
import com.obraren.content.module.ICsjNovelModule;
import com.obraren.content.module.IKsModule;
import com.obraren.content.module.IXiaomanNovelModule;
import com.obraren.content.module.Module;
import com.obraren.content.module.api.SceneApi;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.network.ContentNetworkController;
import com.obraren.content.novel.NovelListener;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoListener;
import com.obraren.content.video.VideoParams;

import unnamed.SdkInitializer;

/**
 * 统一接入API实现
 */
public final class ContentImpl implements ContentApi {

    /**
     * 加载小满小说Module
     */
    private final IXiaomanNovelModule xiaomanNovelModule = Module.get(IXiaomanNovelModule.class);

    /**
     * 加载百度资讯Module
     */
    private final IBaiduModule baiduModule = Module.get(IBaiduModule.class);

    /**
     * 加载穿山甲资讯Module
     */
    private final ICsjModule csjModule = Module.get(ICsjModule.class);


    /**
     * 加载穿山甲小说
     */
    private final ICsjNovelModule csjNovelModule = Module.get(ICsjNovelModule.class);

    /**
     * 加载快手SDK
     */
    private final IKsModule ksModule = Module.get(IKsModule.class);

    /**
     * Null until the first launchXiaoman call; every later call reuses the same SceneImpl.
     */
    private SceneApi sceneApi;

    /**
     * Field initializers run before this body, so all five modules are already fetched from
     * Module.get when SdkInitializer.init runs; init runs again for every new ContentImpl.
     */
    public ContentImpl() {
        SdkInitializer.init();
    }

    @Override
    public SceneXiaomanApi launchXiaoman(String codeId) {
        if(sceneApi == null) {
            sceneApi = new SceneImpl();
        }
        return sceneApi.launchXiaoman(codeId);
    }

    @Override
    public void load(final Activity activity, final VideoParams params) {

        // A null activity or params only logs and returns, so no listener hears about it; with
        // null params there is no listener to reach.
        if(activity == null || params == null) {
            ContentLog.e("activity 或 params不能为空");
            return;
        }

        // The config is fetched on every call, with no caching here; the ContentConfig listener
        // goes through OooOOOO, the error listener through OooOOO0, and OooO0o ends the chain.
        new ContentNetworkController(activity).getContentConfig(params.getContentId()).OooOOOO(new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {

                String platform = config.platform;

                // Comparing constant.equals(platform) keeps a null platform out of every branch,
                // so it reaches the else branch and logs "视频暂不支持null" instead of throwing.
                if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                    ContentLog.d("穿山甲小视屏" + platform);
                    csjModule.loadVideo(activity, params, config);
                } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                    ContentLog.d("快手小视屏" + platform);
                    ksModule.loadVideo(activity, params, config);
                } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                    ContentLog.d("快手直播电商" + platform);
                    ksModule.loadVideo(activity, params, config);
                } else {
                    // An unsupported platform is only logged; the VideoListener is not called.
                    ContentLog.notSupport("视频暂不支持" + platform);
                }
            }
        }).OooOOO0(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener is optional; without one the failure is dropped silently.
                VideoListener listener = params.getListener();
                if (listener != null) {
                    listener.onLoadedError(error.getMessage());
                }
            }
        }).OooO0o();
    }

    @Override
    public void preloadInfo(final Activity activity, final InfoParams params) {

        // Same guard as the video load: nothing is fetched and no listener is called.
        if(activity == null || params == null) {
            ContentLog.e("activity 或 params不能为空");
            return;
        }

        new ContentNetworkController(activity).getContentConfig(params.getContentId()).OooOOOO(new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {

                // Only BAIDU and CSJ_INFO are served here; any other value, null included, falls
                // to the not-supported log.
                String platform = config.platform;

                // 百度资讯
                if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                    ContentLog.d("百度资讯" + platform);
                    baiduModule.loadInfo(activity, params, config);
                } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                    // 穿山甲资讯
                    ContentLog.d("穿山甲资讯" + platform);
                    csjModule.loadInfo(activity, params, config);
                } else {
                    ContentLog.notSupport("资讯暂不支持" + platform);
                }
            }
        }).OooOOO0(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error message goes to the InfoListener from params, if one was set.
                InfoListener listener = params.getListener();
                if (listener != null) {
                    listener.onLoadedError(error.getMessage());
                }
            }
        }).OooO0o();


    }


    @Override
    public void load(final Activity activity, final NovelParams params) {

        // Unlike the two other entry points, only params is checked here; activity is passed on to
        // the controller and modules as given.
        if(params == null) {
            ContentLog.e("params不能为空");
            return;
        }

        String contentId = params.getContentId();
        // TextUtils.isEmpty rejects both a null and an empty content id before any network request
        // is made.
        if(TextUtils.isEmpty(contentId)) {
            ContentLog.e("contentId不能为空");
            return;
        }

        new ContentNetworkController(activity).getContentConfig(contentId).OooOOOO(new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {

                String platform = config.platform;

                // 小满小说
                if(ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                    ContentLog.d("小满小说" + platform);
                    xiaomanNovelModule.loadNovel(activity, params, config);
                } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                    ContentLog.d("穿山甲小说" + platform);
                    csjNovelModule.loadNovel(activity, params, config);
                } else {
                    ContentLog.notSupport("小说暂不支持" + platform);
                }
            }
        }).OooOOO0(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NovelListener listener = params.getListener();
                if (listener != null) {
                    // A null error is reported as "系统错误" instead of a message.
                    listener.onLoadedError(error == null ? "系统错误" : error.getMessage());
                }
            }
        }).OooO0o();

    }
}
