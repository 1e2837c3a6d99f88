/*
 * Lazily created singleton whose startSession stores the current wall-clock milliseconds under a
 * fixed key, so each start replaces the previous one.
 */
package unnamed;

import android.content.Context;

/**
 * 使用时段记录：开屏时开始一个会话
 */
public class SessionManager {

    private static final String KEY_SESSION_START = "session_manager_start_time";

    private static volatile SessionManager instance;

    private SessionManager() {
    }

    public static SessionManager getInstance(Context context) {
        // Double-checked locking with the volatile field keeps a single instance even when several
        // threads make the first call.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void startSession() {
        InterProcessKvStore.putLong(KEY_SESSION_START, System.currentTimeMillis());
    }
}
