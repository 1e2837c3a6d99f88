/*
 * An eager singleton whose flag is read from InterProcessKvStore on each call and is off when the
 * key is unset.
 */
package unnamed;

/**
 * 保活开关（保活拉起时首页不弹插屏）
 */
public class KeepAliveManager {
    private static final String KEY_KEEP_ALIVE = "keep_alive_enabled";
    private static final KeepAliveManager instance = new KeepAliveManager();

    public static KeepAliveManager getInstance() {
        return instance;
    }

    public boolean isKeepAliveEnabled() {
        return InterProcessKvStore.getBoolean(KEY_KEEP_ALIVE, false);
    }
}
