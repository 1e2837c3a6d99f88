/*
 * Process-wide cache of prepared media players keyed by URL, plus thin wrappers over
 * DownloadHelper for prefetching, locating, pausing and resuming video downloads. preparePlayer
 * creates a player, starts async preparation, stores it under its URL and schedules a ReleaseTask
 * that drops the map entry after the delay. takePlayer hands a player out and removes it from the
 * map. The player map is a plain HashMap shared by all callers and the delayed tasks.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerCache {

    public static final String LOG_TAG = StringDecoder.decode("");
    /**
     * Equals 300000 ms and is passed to ThreadUtils.postDelayed.
     */
    public static final int RELEASE_DELAY_MS = 5 * 60 * 1000;  // 5分钟后从池中移除

    private static MediaPlayerCache instance;

    /**
     * Created lazily from the first caller's context; contexts passed later are ignored.
     */
    public static MediaPlayerCache getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerCache(context);
        }
        return instance;
    }

    private File cacheDir;
    private Map<String, MediaPlayer> players;

    private MediaPlayerCache(Context context) {
        // 内置 cacheDir
        String rootDir = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(rootDir, StringDecoder.decode(""));
        if (!cacheDir.exists()) cacheDir.mkdirs();

        // 播放器池
        players = new HashMap<String, MediaPlayer>();
    }

    /**
     * 取出并移除 url 对应的已准备播放器
     */
    public MediaPlayer takePlayer(String url) {
        if (players.containsKey(url)) {
            // Returns null for an unknown URL; a player that has been taken is no longer tracked
            // here.
            return players.remove(url);
        } else {
            return null;
        }
    }

    /**
     * 预取视频资源
     */
    public void prefetch(String url) {
        LogUtils.logi(null, StringDecoder.decode("") + url);
        String fileName = DownloadHelper.buildCacheFileName(url);
        // The download callback is empty, so prefetch only starts the download and reports no
        // result.
        DownloadHelper.startDownload(url, fileName, result -> {
        });
    }

    public void removePlayer(String url) {
        // Only drops the map entry; the player itself is not stopped or released here.
        players.remove(url);
    }

    /**
     * 获取本地缓存路径
     * @return 本地缓存路径
     */
    public String getCachePath(String url) {
        return DownloadHelper.getCachedPath(url);
    }

    public boolean isCached(String url) {
        String cachePath = DownloadHelper.getCachedPath(url);
        File file = new File(cachePath);
        // Checks the path DownloadHelper would use; true only when that file exists and is
        // readable.
        return file.exists() && file.canRead();
    }

    public boolean containsPlayer(String url) {
        return players.containsKey(url);
    }

    /**
     * 暂停所有下载任务
     */
    public void clearCache() {
        LogUtils.logw(null, StringDecoder.decode(""));
        // Only pauses downloads through DownloadHelper; no files or players are removed.
        DownloadHelper.pauseAll();
    }

    /**
     * 准备播放器
     */
    public void preparePlayer(Context context, String url) {
        // 创建播放器
        MediaPlayer player = new DeferredMediaPlayer();

        // AudioAttributes needs API 21; older devices fall back to the music stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            AudioAttributes audioAttributes = builder.build();
            player.setAudioAttributes(audioAttributes);
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // Set only after setDataSource succeeds, so a URL that fails with IOException is neither
        // prepared nor stored; other exceptions are not caught here.
        boolean shouldPrepare = false;
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, StringDecoder.decode("") + uri);
            player.setDataSource(context, uri);
            shouldPrepare = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (shouldPrepare) {
            // prepareAsync returns at once, so a player taken from the map may still be preparing.
            player.prepareAsync();

            // 保存资源对应的播放器
            players.put(url, player);

            // 延迟开始回收播放器
            Runnable runnable = new ReleaseTask(url);
            // Every prepared player schedules its own removal, whether or not it has been taken
            // before the delay ends.
            ThreadUtils.postDelayed(runnable, RELEASE_DELAY_MS);
        }
    }

    /**
     * 恢复所有下载任务
     */
    public void releaseAll() {
        LogUtils.logw(null, StringDecoder.decode(""));
        // Only resumes downloads through DownloadHelper; no players are released.
        DownloadHelper.resumeAll();
    }

    // ********************************* Inner Classes *********************************

    public final class ReleaseTask implements Runnable {

        private final String url;

        public ReleaseTask(String url) {
            this.url = url;
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void run() {
            // Removes by URL, so it drops whatever player is stored under that URL when it fires.
            LogUtils.logi(null, StringDecoder.decode(""));
            // 回收播放器
            removePlayer(url);
        }
    }

}
