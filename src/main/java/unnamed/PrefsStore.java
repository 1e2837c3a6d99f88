/*
 * Exposes the last junk-clean time read from CleanTimeStore's singleton.
 */
package unnamed;

/**
 * 本地保存的偏好数据
 */
public class PrefsStore {

    /**
     * 上次打开垃圾清理（清理完成）的时间
     */
    public static long getLastOpenTime() {
        return CleanTimeStore.getInstance().getLastJunkCleanTime();
    }
}
