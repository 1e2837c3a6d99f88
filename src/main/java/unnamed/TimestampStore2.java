/*
 * Lazily created singleton that maps identity strings to the wall-clock millisecond time at which
 * each was last recorded.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用 ConcurrentHashMap 存储时间戳的单例
 */
public class TimestampStore2 {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TimestampStore2 instance;
    
    // 线程安全的ConcurrentHashMap
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();
    
    // 获取单例实例
    public static TimestampStore2 getInstance() {
        // 双重检查锁定模式 
        if (instance == null) {
            synchronized (TimestampStore2.class) {
                if (instance == null) {
                    instance = new TimestampStore2();
                }
            }
        }
        return instance;
    }
    
    // 获取时间戳，支持空值处理
    public long getTimestamp(String ksIdentity) {
        if (ksIdentity == null) {
            // 0 is returned both for a null key and for a key never recorded, so callers cannot
            // tell the two apart.
            return 0L;
        }
        
        Long timestamp = timestamps.get(ksIdentity);
        // 处理null值，避免NPE
        return timestamp != null ? timestamp.longValue() : 0L;
    }
    
    // 记录时间戳
    public void recordTimestamp(String ksIdentity) {
        if (ksIdentity != null) {
            // Overwrites any earlier time for the key; null keys are skipped because
            // ConcurrentHashMap rejects them.
            timestamps.put(ksIdentity, System.currentTimeMillis());
        }
    }
}
