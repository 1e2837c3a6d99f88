/*
 * Sets up a mini-game loader behind a static initialized flag and opens games through it.
 * initialize checks the SDK parameters on the calling thread. A worker thread then waits for two
 * loads, the position config and the game config, builds the loader request, and posts completion
 * to the main thread. Static fields hold the shared state: the exit-popup switch and the position
 * config filled by those loads, the flag checked by later calls, and the url of the last cached
 * game opened, which the error listener reads. openBqGame chains initialize with launchBqGame, so
 * a game opens only once setup completes.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoQuGameManager {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Read by configureAds when it builds the request, so the game-config load must set it first;
     * the latch in initialize keeps that order.
     */
    private static boolean exitPopupSwitch;

    /**
     * Written by the worker thread and read by initialize and configureAds, hence volatile.
     */
    private static volatile boolean initialized;

    /**
     * Set only when launchBqGame opens a cached game, and reset to null by each launch that gets
     * past loader init; the error listener uses it to tell the two launch paths apart.
     */
    private static String gameUrl;

    /**
     * Stays at its previous value, null on the first run, if the position-config load fails;
     * configureAds then builds a request with no ad ids.
     */
    private static volatile PositionConfigBean positionConfig;

    /**
     * When already initialized, this only posts onComplete to the main thread. Otherwise it checks
     * the SDK params here, so missing params or an empty host or app id reach callback.onFail on
     * the main thread. It then finishes setup on a worker thread, which posts onComplete. Being
     * synchronized serializes these checks but not the worker's work.
     */
    public synchronized static void initialize(Application application, GameCallback callback) {
        if (initialized) {
            notifyComplete(callback);
            return;
        }

        try {
            // Both checks throw into the catch below, which passes the exception message to
            // onFail.
            if (SceneAdSdk.getParams() == null) {
                throw new RuntimeException(StringDecoder.decode(""));
            }

            String host = SceneAdSdk.getParams().getBQGameAppHost();
            String appId = SceneAdSdk.getParams().getBQGameAppid();

            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId)) {
                throw new RuntimeException(StringDecoder.decode(""));
            }

            // The source is initialized only if it exists and is not ready; a null source is
            // skipped without error.
            AdSource source = AdSourceManager.requireInstance().getSource(StringDecoder.decode(""));
            if (source != null && !source.isReady()) {
                source.init(application, SceneAdSdk.getParams());
            }

            // Setup blocks on a latch, so it runs off the calling thread on a pool created for
            // this call.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Waits for both the position config and the game config before configuring
                    CountDownLatch countDownLatch = new CountDownLatch(2);

                    ConfigManager2.getInstance(application).loadPositionConfig(StringDecoder.decode(""), StringDecoder.decode(""), new PositionConfigListener() {
                        @Override
                        public void onError(int code, String msg) {
                            // Counting down on error too keeps the await from hanging;
                            // positionConfig is left unchanged.
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onSuccess(PositionConfigBean bean) {
                            setPositionConfig(bean);
                            countDownLatch.countDown();
                        }
                    });

                    AdGameRepository.getInstance().loadGameWithCache(new ResultCallback4<BaoQuGameResponse>() {
                        @Override
                        public void onSuccess(BaoQuGameResponse response) {
                            // Stored before the count-down, so configureAds reads the fetched
                            // switch once the latch opens.
                            setExitPopupSwitch(response.isExitPopupSwitch());
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFail(String msg) {
                            countDownLatch.countDown();
                        }
                    });

                    // An interrupt ends the wait early, and setup continues with whatever values
                    // are set so far.
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Must run while initialized is still false: if the flag were set first, the
                    // early return in configureAds would skip building the request.
                    applyConfig(application, getPositionConfig());

                    notifyComplete(callback);
                    setInitialized(true);
                }
            });
        } catch (Exception e) {
            // Only exceptions from the synchronous checks arrive here; failures on the worker
            // thread do not reach onFail.
            postFail(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * params is passed to launchBqGame as the cached url once setup completes; if setup fails,
     * nothing is opened.
     */
    public static void openBqGame(Application application, String params, SceneAdPath path) {
        GameCallback gameCallback = new GameCallback() {
            @Override
            public void onComplete() {
                launchBqGame(application, params, path);
            }

            @Override
            public void onFail(String msg) {
            }
        };
        initialize(application, gameCallback);
    }

    /**
     * If cachedUrl is non-empty and the loader reports it cached, the loader opens it directly and
     * gameUrl records it. Otherwise BqGameActivity starts in a new task with path as an extra.
     * Each path reports its own event. Below API 21 the method only shows a toast, and a loader
     * init failure is logged and ends the launch.
     */
    public static void launchBqGame(Context context, String cachedUrl, SceneAdPath path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ToastUtils2.showToast(context, StringDecoder.decode(""));
            return;
        }

        try {
            BqGameLoader.init();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return;
        }

        // Reset on each launch, so the error listener never sees a url left over from an earlier
        // cached open.
        gameUrl = null;
        if (!TextUtils.isEmpty(cachedUrl) && BqGameLoader.isCached(cachedUrl)) {
            BqGameLoader.openGame(cachedUrl);
            gameUrl = cachedUrl;
            try {
                // A JSON error while building the report is ignored; the game has already been
                // opened.
                JSONObject cacheJson = new JSONObject();
                cacheJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                cacheJson.put(StringDecoder.decode(""), cachedUrl);
                cacheJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                AdEventReporter.getInstance(context).reportEventWithPayload(StringDecoder.decode(""), cacheJson);
            } catch (JSONException e) {
            }
        } else {
            Intent intent = new Intent(context, BqGameActivity.class);
            // NEW_TASK is required because context may be an Application, as openBqGame passes,
            // rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), path);
            AppUtils2.startActivitySafely(context, intent);
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                AdEventReporter.getInstance(context).reportEventWithPayload(StringDecoder.decode(""), json);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Builds the loader request from the exit-popup switch, the SDK's app id and host, and the ad
     * ids in bean. It then loads the request and registers listeners that report game events and
     * errors. It returns at once if initialized is already set, so only a setup that has not yet
     * finished configures the loader.
     */
    private static void configureAds(Application application, PositionConfigBean bean) {
        if (initialized) {
            return;
        }

        BqGameRequest bqGameRequest = new BqGameRequest();
        bqGameRequest.setShowExitPopup(exitPopupSwitch);
        bqGameRequest.setAppId(SceneAdSdk.getParams().getBQGameAppid());
        bqGameRequest.setAppHost(SceneAdSdk.getParams().getBQGameAppHost());

        BqGameRequest.AdIds adIds = new BqGameRequest.AdIds();
        if (bean != null) {
            // Null items are skipped and unlisted types add nothing; items of types 1, 4 and 7,
            // for example, yield one reward video id, one splash id and one banner id.
            for (PositionConfigBean.PositionConfigItem item : bean.getAdConfig()) {
                if (item == null) {
                    continue;
                }

                String adId = item.getAdId();
                int adtype = item.getAdType();

                // Each configured ad type feeds one or two id lists of the request
                switch (adtype) {
                    case 1:
                        adIds.addRewardVideoId(adId);
                        break;
                    case 2:
                        adIds.addFullScreenId(adId);
                        break;
                    case 4:
                        adIds.addSplashId(adId);
                        adIds.addBannerId(adId);
                        break;
                    case 5:
                        adIds.addVideoId(adId);
                        break;
                    case 15:
                        adIds.addNativeId(adId);
                        adIds.addNativeExpressId(adId);
                        break;
                }
            }
        }

        bqGameRequest.setAdIds(adIds);

        // The loader's debug mode follows the SDK's debug flag.
        BqGameLoader.load(application, bqGameRequest, new ImageLoaderImpl2(), SceneAdSdk.isDebug());
        BqGameLoader.setEventListener(new GameEventListener() {
            @Override
            public void onEvent(String id, String action) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode("") + action);
                try {
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), action);
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdEventReporter.getInstance(application).reportEventWithPayload(StringDecoder.decode(""), json);
                } catch (JSONException e) {
                }
            }
        });

        BqGameLoader.setErrorListener(new GameErrorListener() {
            @Override
            public void onError(String account, int type) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + account + StringDecoder.decode("") + type);
                try {
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""), type);
                    json.put(StringDecoder.decode(""), account);
                    // A non-null gameUrl means the last launch opened the game from cache.
                    if (getGameUrl() != null) {
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    AdEventReporter.getInstance(application).reportEventWithJson(StringDecoder.decode(""), json);
                } catch (JSONException e) {
                }
                // The account is saved only when it is non-empty and the type is above 60; type 61
                // saves it, type 60 does not.
                if (!TextUtils.isEmpty(account) && type > 60) {
                    AdGameRepository.getInstance().setSavedAccount(account);
                }
            }
        });
    }

    /**
     * Delivers the exception message on the main thread; a null callback is ignored.
     */
    private static void postFail(final GameCallback callback, final Exception e) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * Same main-thread posting as postFail, calling onComplete instead.
     */
    private static void postComplete(final GameCallback callback) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Returns the value just written, not the previous one.
     */
    public static boolean setInitialized(boolean initialized) {
        BaoQuGameManager.initialized = initialized;
        return initialized;
    }

    public static boolean setExitPopupSwitch(boolean exitPopupSwitch) {
        BaoQuGameManager.exitPopupSwitch = exitPopupSwitch;
        return exitPopupSwitch;
    }

    public static void notifyComplete(GameCallback callback) {
        postComplete(callback);
    }

    public static void applyConfig(Application application, PositionConfigBean bean) {
        configureAds(application, bean);
    }

    public static PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    /**
     * Returns its argument unchanged, letting a callback set and use the config in one expression.
     */
    public static PositionConfigBean setPositionConfig(PositionConfigBean config) {
        positionConfig = config;
        return config;
    }

    public static String getGameUrl() {
        return gameUrl;
    }
}
