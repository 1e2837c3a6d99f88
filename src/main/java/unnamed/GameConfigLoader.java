/*
 * Fetches four kinds of remote game SDK configuration on TaskRunner background tasks and updates
 * GameDataStore, a JSON cache file in the storage directory, and for two of the kinds a local
 * broadcast. Game info and classify tabs are requested as typed responses with app id, version and
 * uid parameters, and are stored only when their Gson serialization differs from the stored copy.
 * The ad config and the quit recommendation list are fetched as raw strings from a
 * channel-specific or default path, and are stored whenever the body is non-empty. Each task
 * catches and logs every exception itself, so callers get no result or error back.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameConfigLoader {
    /**
     * Both URLs are fixed once, when the class is initialized. If getBaseUrl returned null at that
     * moment, the string begins with "null", and the http check in the fetch methods then rejects
     * it every time.
     */
    private static final String GAME_INFO_URL = AppContext2.getBaseUrl() + "/xyx_sdk/config/get_game_info";
    private static final String CLASSIFY_TABS_URL = AppContext2.getBaseUrl() + "/xyx_sdk/config/get_classify_tabs";

    public static void fetchGameInfo() {
        String str = GAME_INFO_URL;
        // Only absolute http or https URLs go ahead. Anything else is logged, and no task is
        // queued.
        if (TextUtils.isEmpty(str) || !(str.startsWith("http:") || str.startsWith("https:"))) {
            Log.i("gamesdk_GameData", "getGameData error and url: " + str);
        } else {
            TaskRunner.execute(new TaskRunner.Task() {
                @Override
                public void run() {
                    try {
                        // The parameters are the app id, a fixed version of 0 and the uid as a
                        // decimal string.
                        Map<String, Object> params = new HashMap<>(3);
                        params.put("app_id", AppContext2.getAppId());
                        params.put("ver", 0);
                        params.put("uid", Long.toString(AppContext2.getUid()));

                        GameInfoResponse response = HttpUtils.requestObject(getGameInfoUrl(), params, GameInfoResponse.class);
                        if (response != null) {
                            if (response.isSuccess()) {
                                CmGameSdkInfo oldInfo = GameDataStore.getGameInfo();
                                CmGameSdkInfo newInfo = response.getData();
                                // Compares the Gson JSON of the stored and fetched objects, so an
                                // identical payload skips the store update, the file write and the
                                // broadcast. With nothing stored yet, toJson(null) yields "null",
                                // which differs from any real data.
                                if (!TextUtils.equals(new Gson().toJson(oldInfo), new Gson().toJson(newInfo))) {
                                    Log.i("gamesdk_GameData", "getGameData success and net data is not equal to local data");
                                    // The flag is set before the object is stored and serialized,
                                    // so the in-memory copy and the JSON that is written both come
                                    // from the flagged object.
                                    newInfo.setFromRemote(true);
                                    GameDataStore.setGameInfo(newInfo);
                                    // A null storage directory skips only the file cache. The
                                    // in-memory update and the broadcast still happen.
                                    File dir = FileUtils.getStorageDir(AppContext2.getContext());
                                    if (dir != null) {
                                        FileUtils.writeFile(PathUtils.withSeparator(dir.getPath()) + "cmgamenetinfo.json", new Gson().toJson(newInfo));
                                    }
                                    //通知更新
                                    LocalBroadcastManager.getInstance(AppContext2.getContext()).sendBroadcast(new Intent("action_game_info_update"));
                                } else {
                                    Log.i("gamesdk_GameData", "getGameData success and net data is equal to local data");
                                }
                            } else {
                                Log.e("gamesdk_GameData", "Request " + getGameInfoUrl() + " error and ret:" + response.getRet().getCode());
                            }
                        } else {
                            Log.e("gamesdk_GameData", "Request " + getGameInfoUrl() + " error");
                        }
                    } catch (Exception e) {
                        Log.e("gamesdk_GameData", "GetGameData error", e);
                    }
                }

                @Override
                public String getName() {
                    return "getGameData";
                }
            });
        }
    }

    public static void fetchGameAdConfig(String channel, boolean useDefault) {
        // useDefault selects the shared default path. Otherwise the channel string is inserted as
        // a path segment exactly as given.
        String url = useDefault ?
                "https://config.example/gamesdk/default/cmgamesdk_ad_config.json" : "https://config.example/gamesdk/" + channel + "/cmgamesdk_ad_config.json";

        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    // No parameters or headers are sent. The same raw text is both parsed into
                    // CmGameAdConfig and written verbatim to the cache file.
                    String res = HttpUtils.requestString(url, null, null);
                    Log.i("gamesdk_GameData", "getGameAdConfigData got response:" + res.length());
                    // Unlike game info, there is no comparison with the stored value and no
                    // broadcast. Every non-empty body replaces the config, and an empty body
                    // leaves both the store and the file as they were.
                    if (!TextUtils.isEmpty(res)) {
                        CmGameAdConfig adConfig = new Gson().fromJson(res, CmGameAdConfig.class);
                        adConfig.setFromRemote(true);
                        GameDataStore.setAdConfig(adConfig);

                        File dir = FileUtils.getStorageDir(AppContext2.getContext());
                        if (dir != null) {
                            FileUtils.writeFile(PathUtils.withSeparator(dir.getPath()) + "cmgamenet_ad_config.json", res);
                        }
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData", "GetGameAdConfigData error", e);
                }
            }

            @Override
            public String getName() {
                return "getGameAdConfigData";
            }
        });
    }

    /**
     * Exposes the URL fixed at class initialization; the game-info task reads it for the request
     * and for its error logs.
     */
    public static String getGameInfoUrl() {
        return GAME_INFO_URL;
    }

    public static void fetchClassifyTabs() {
        // Same flow as fetchGameInfo, but with the classify-tabs response type, store slot, cache
        // file name and broadcast action.
        String str = CLASSIFY_TABS_URL;
        if (TextUtils.isEmpty(str) || !(str.startsWith("http:") || str.startsWith("https:"))) {
            Log.i("gamesdk_GameData", "getGameClassifyData error and url: " + str);
        } else {
            TaskRunner.execute(new TaskRunner.Task() {
                @Override
                public void run() {
                    try {
                        Map<String, Object> params = new HashMap<>(3);
                        params.put("app_id", AppContext2.getAppId());
                        params.put("ver", 0);
                        params.put("uid", Long.toString(AppContext2.getUid()));

                        ClassifyTabsResponse response = HttpUtils.requestObject(getClassifyTabsUrl(), params, ClassifyTabsResponse.class);
                        if (response != null) {
                            if (response.isSuccess()) {
                                CmGameClassifyTabsInfo oldInfo = GameDataStore.getClassifyTabsInfo();
                                CmGameClassifyTabsInfo newInfo = response.getData();
                                if (!TextUtils.equals(new Gson().toJson(oldInfo), new Gson().toJson(newInfo))) {
                                    Log.i("gamesdk_GameData", "getGameClassifyData success and net data is not equal to local data");
                                    newInfo.setFromRemote(true);
                                    GameDataStore.setClassifyTabsInfo(newInfo);
                                    File dir = FileUtils.getStorageDir(AppContext2.getContext());
                                    if (dir != null) {
                                        FileUtils.writeFile(PathUtils.withSeparator(dir.getPath()) + "cmgamenet_classify_info.json", new Gson().toJson(newInfo));
                                    }
                                    //通知更新
                                    LocalBroadcastManager.getInstance(AppContext2.getContext()).sendBroadcast(new Intent("action_game_classify_tabs_info_update"));
                                } else {
                                    Log.i("gamesdk_GameData", "getGameClassifyData success and net data is equal to local data");
                                }
                            } else {
                                Log.e("gamesdk_GameData", "Request " + getClassifyTabsUrl() + " error and ret:" + response.getRet().getCode());
                            }
                        } else {
                            Log.e("gamesdk_GameData", "Request " + getClassifyTabsUrl() + " error");
                        }
                    } catch (Exception e) {
                        Log.e("gamesdk_GameData", "GetGameClassifyData error", e);
                    }
                }

                @Override
                public String getName() {
                    return "getGameClassifyData";
                }
            });
        }
    }

    /**
     * Exposes the URL fixed at class initialization, as used by the classify-tabs task.
     */
    public static String getClassifyTabsUrl() {
        return CLASSIFY_TABS_URL;
    }

    public static void fetchQuitRecommendInfo(String channel, boolean useDefault) {
        // Path selection works the same way as in fetchGameAdConfig, with a different file name.
        String url = useDefault ?
                "https://config.example/gamesdk/default/cmgamesdk_quit_recommend_info.json" : "https://config.example/gamesdk/" + channel + "/cmgamesdk_quit_recommend_info.json";

        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    String res = HttpUtils.requestString(url, null, null);
                    Log.i("gamesdk_GameData", "getQuitRecommendInfoData got response:" + res.length());
                    if (!TextUtils.isEmpty(res)) {
                        // The body must be a bare JSON array. TypeToken keeps the generic element
                        // type, so Gson builds QuitRecommendItemBean objects rather than maps.
                        List<CmQuitRecommendInfo.QuitRecommendItemBean> quitRecommendItemBeans = new Gson().fromJson(res, new TypeToken<List<CmQuitRecommendInfo.QuitRecommendItemBean>>() {
                        }.getType());
                        // A fresh wrapper is built around the list each time, so no other field of
                        // a previously stored CmQuitRecommendInfo carries over.
                        CmQuitRecommendInfo cmQuitRecommendInfo = new CmQuitRecommendInfo();
                        cmQuitRecommendInfo.setFromRemote(true);
                        cmQuitRecommendInfo.setQuitGameList(quitRecommendItemBeans);
                        GameDataStore.setQuitRecommendInfo(cmQuitRecommendInfo);

                        File dir = FileUtils.getStorageDir(AppContext2.getContext());
                        if (dir != null) {
                            // The cache file holds the raw array text, not the wrapper object.
                            FileUtils.writeFile(PathUtils.withSeparator(dir.getPath()) + "cmgamenet_quit_recommend_info.json", res);
                        }
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData", "GetQuitRecommendInfoData error", e);
                }
            }

            @Override
            public String getName() {
                return "getQuitRecommendInfoData";
            }
        });
    }
}
