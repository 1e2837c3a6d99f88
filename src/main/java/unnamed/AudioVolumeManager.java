/*
 * Mutes and restores Android audio streams through one app-wide instance that wraps AudioManager.
 * muteStream first records the current nonzero levels of the system, ring, music and alarm streams
 * in fields, then zeroes the requested stream. restoreVolume later reads the recorded level for
 * the same type and sets it again. The levels live only in this shared instance, so muteStream
 * must run before restoreVolume for a stream to come back above 0. Ringer-mode checks, silent
 * mode, stepwise adjustment and the music check call AudioManager directly.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * 声音管理类
 *
 */
public class AudioVolumeManager {
    /**
     * Each type value equals the matching AudioManager stream id (STREAM_SYSTEM 1, STREAM_RING 2,
     * STREAM_MUSIC 3, STREAM_ALARM 4), so restoreVolume can use one int both as the lookup key and
     * as the stream type.
     */
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_MEDIA = 3;
    public static final int TYPE_CALL = 2;
    public static final int TYPE_ALARM = 4;

    private AudioManager audioManager;

    private Context context;

    /**
     * Saves all four levels before zeroing so restoreVolume has a level to return to; a stream
     * already at 0 is left untouched, and any failure is only logged.
     */
    public void muteStream(int streamType) {
        try {
            saveCurrentVolumes();
            // Zero it.
            int volume = audioManager.getStreamVolume(streamType);
            if (volume == 0) {
                return;
            }
            audioManager.setStreamVolume(streamType, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } catch (Throwable t) {
            ErrorReporter.getInstance().logError(t);
        }
    }

    private static AudioVolumeManager instance;

    /**
     * Last levels seen above 0, one per type; each stays 0 until saveCurrentVolumes finds a
     * positive reading for it.
     */
    private int systemVolume;
    private int callVolume;
    private int mediaVolume;
    private int alarmVolume;

    private AudioVolumeManager(Context context) {
        // Keeps the application context so the long-lived instance does not hold a caller's
        // Activity; only the first caller's context is ever used.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioVolumeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioVolumeManager(context);
        }
        return instance;
    }

    private void saveCurrentVolumes() {
        // system
        int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        // Only positive readings overwrite a field, so if media was saved at 7 and then muted,
        // saving again keeps 7 rather than recording the 0.
        if (systemVolume > 0) {
            this.systemVolume = systemVolume;
        }

        // call
        int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        if (callVolume > 0) {
            this.callVolume = callVolume;
        }
        // media
        int mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (mediaVolume > 0) {
            this.mediaVolume = mediaVolume;
        }

        // alarm
        int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        if (alarmVolume > 0) {
            this.alarmVolume = alarmVolume;
        }

        // Logs the fresh readings held in the locals, which can be 0, not the saved fields.
        ErrorReporter.getInstance().log("System Ring：" + systemVolume +
                " Call Ring：" + callVolume +
                " Media Ring：" + mediaVolume +
                "Alarm Ring：" + alarmVolume);
    }

    /**
     * An unknown type, or one with nothing saved yet, yields 0.
     */
    private int getLastVolume(int voiceType) {
        int count = 0;
        if (voiceType == TYPE_SYSTEM) {
            count = systemVolume;
        } else if (voiceType == TYPE_MEDIA) {
            count = mediaVolume;
        } else if (voiceType == TYPE_CALL) {
            count = callVolume;
        } else if (voiceType == TYPE_ALARM) {
            count = alarmVolume;
        }

        ErrorReporter.getInstance().log("Voice Type:" + voiceType + "Last Count:" + count);

        return count;
    }

    /**
     * 设置静音
     */
    public void setSilent() {
        // Zeroes the ring stream and switches to silent mode without saving levels first, so it
        // does not update what restoreVolume returns to.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * 调节声音大小
     *
     * @param voiceType
     * @param volume
     */
    public void adjustVolume(int voiceType, int volume) {
        // 调整声音
        audioManager.adjustStreamVolume(voiceType, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    /**
     * 是否正在播放音乐
     */

    public boolean isMusicPlaying() {
        boolean musicActive = audioManager.isMusicActive();
        ErrorReporter.getInstance().log("Music Action:" + musicActive);
        return musicActive;
    }


    /**
     * 0:静音
     * 1：震动
     * 2：其他
     *
     * @return
     */
    public int getRingerModeState() {
        // Defaults to 2, which also covers normal mode and any failure while reading the mode.
        int status = 2;

        try {
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                status = 0;
            } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                status = 1;
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().logError(t);
        }

        return status;
    }

    /**
     * 恢复声音大小
     *
     * @param voiceType
     */
    public void restoreVolume(int voiceType) {
        int lastVolume = getLastVolume(voiceType);

        // With a saved level of 0 this leaves the stream silent; for example,
        // restoreVolume(TYPE_MEDIA) before any muteStream sets music to 0.
        audioManager.setStreamVolume(voiceType, lastVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }
}
