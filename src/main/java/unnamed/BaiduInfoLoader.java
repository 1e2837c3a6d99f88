/*
 * Supplies Baidu-backed info content in two forms. loadData keeps one BaiduInfoLoader2 per
 * channel, creates it lazily in a map and asks it for a page. loadFragment instead builds a new
 * BaiduInfoFragment, configured through a Bundle and the shared InfoParams. Both paths report an
 * info request to ContentStatistics with the same ContentConfig, and onDestroy empties the channel
 * map so later loads create new loaders.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.ContentType;
import com.obraren.content.info.BaiduInfoFragment;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoNativeListener;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.Hashtable;
import java.util.Map;

public final class BaiduInfoLoader implements InfoLoader {

    private final Activity activity;
    private final InfoParams infoParams;
    private final ContentConfig contentConfig;

    // 按频道缓存的百度加载器
    private Map<String, BaiduInfoLoader2> loaderCache;

    public BaiduInfoLoader(Activity activity, InfoParams infoParams, ContentConfig contentConfig) {
        this.activity = activity;
        this.contentConfig = contentConfig;
        this.infoParams = infoParams;
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public void loadData(String channel, InfoNativeListener listener) {
        // A null or empty channel only logs an error. The listener is never called, so the caller
        // gets no failure signal, and no statistic is sent.
        if (TextUtils.isEmpty(channel)) {
            ContentLog.e("info_baidu", "传入的百度频道异常");
            return;
        }

        BaiduInfoLoader2 loader = null;
        // The map is created on the first load, and the lookup is skipped on that call because the
        // new map would be empty anyway.
        if (loaderCache == null) {
            loaderCache = new Hashtable<>();
        } else {
            loader = loaderCache.get(channel);
        }

        // The listener is used only when a channel's loader is created. A later call for the same
        // channel reuses the cached loader and keeps its first listener, so the new listener
        // argument is ignored.
        if (loader == null) {
            InfoConfig config = new InfoConfig(infoParams, contentConfig, channel);
            loader = new BaiduInfoLoader2(activity, config, listener);
            loaderCache.put(channel, loader);
        }

        loader.loadPage();
        ContentStatistics.newRequest("Hummer_info_request")
                .config(contentConfig)
                .request23();
    }

    @Override
    public Fragment loadFragment(String channel) {
        BaiduInfoFragment baiduInfoFragment = new BaiduInfoFragment();

        Bundle args = new Bundle();
        // The fragment receives the config and channel through its arguments Bundle, while the
        // InfoParams object is set directly on the instance.
        args.putSerializable("intent_extra_data", contentConfig);
        args.putString("intent_extra_channel", channel);
        baiduInfoFragment.setArguments(args);
        baiduInfoFragment.setInfoParams(infoParams);

        ContentStatistics.newRequest("Hummer_info_request")
                .config(contentConfig)
                .request23();
        // When lock-screen showing is enabled in the params, Baidu's AppActivity is told that its
        // pages may show when the device is locked; nothing here turns that switch back off.
        if (infoParams.isLsShowEnable()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        return baiduInfoFragment;
    }

    @Override
    public void onDestroy() {
        // loaderCache stays null when loadData never ran past the channel check.
        if (loaderCache != null) {
            loaderCache.clear();
        }
    }

}
