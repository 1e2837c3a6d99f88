/*
 * Counts reward events for a user and reports each new count, but only within one day of the
 * user's attribution time. The count is loaded from MMKV at construction, incremented under a
 * write lock, passed to the callback as a string and then saved to the store. preload does
 * nothing, and getRewardType always returns 10030.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class UserAttributionCounter implements AdEcpmReporter {

    private static final String LOG_TAG = StringDecoder.decode("");
    private static final String PREF_KEY_COUNT = StringDecoder.decode("");
    private static final String PREF_KEY_LAST = StringDecoder.decode("");

    private int count;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;

    public UserAttributionCounter() {
        store = MmkvFactory.create(StringDecoder.decode(""));
        // Starts at 0 when no value is stored.
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void preload(AdLoader adLoader, EcpmCallback callback) {
    }

    @Override
    public int getRewardType() {
        return 10030;
    }

    @Override
    public void incrementAndReport(EcpmCallback callback) {
        IUserService userService = ServiceRegistry.getService(IUserService.class);
        // If no user service is registered, the time check is skipped and counting goes ahead.
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // More than 86400000 ms, 24 hours, after attribution, the call logs and returns
            // without counting or calling back.
            if (System.currentTimeMillis() - attributionTime > 86400000L) {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                return;
            }
        }

        Lock writeLock = lock.writeLock();
        writeLock.lock();
        // The write lock makes the increment, callback and save one step for concurrent callers,
        // so the callback runs while the lock is held.
        try {
            count ++;
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + count);
            String value = String.valueOf(count);
            callback.onResult(value);
            store.encode(PREF_KEY_LAST, count);
        } finally {
            writeLock.unlock();
        }
    }
}
