/*
 * Keeps a running count of ad loads for position types 6 and 4, saved to an MMKV store so it lasts
 * across restarts. The constructor seeds the count from storage, with 0 if nothing is stored. Each
 * qualifying recordLoad call raises the count under a write lock, logs it, passes it as a string
 * to the callback and saves it.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告加载次数统计
 */
public class AdLoadCounter implements AdEcpmReporter {

    private static final String LOG_TAG = StringDecoder.decode("");
    private static final String DEFAULT_KEY = StringDecoder.decode("");
    private static final String COUNT_KEY = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvFactory.getMmkv(StringDecoder.decode(""));
    private int count;

    public AdLoadCounter() {
        count = storage.getInt(StringDecoder.decode(""),0);
    }

    @Override
    public void recordLoad(AdLoader loader, EcpmCallback callback) {
        if (loader == null) {
            return;
        }
        int positionType = loader.getPositionType();
        // Only types 6 and 4 count; a null loader or any other type leaves the count and callback
        // untouched.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                count++;
                String key = loader.getPositionId();
                LogUtils.logd(LOG_TAG, StringDecoder.decode("") + key);
                LogUtils.logd(LOG_TAG, StringDecoder.decode("") + count);
                // The callback and the save run while the lock is held, so calls are serialized
                // and each callback gets its own value, e.g. 3 and then 4.
                callback.onEcpm(String.valueOf(count));
                storage.encode(COUNT_KEY,count);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onReset(EcpmCallback callback) {

    }
}
