/*
 * Singleton that computes the used share of storage from DeviceResourceUtils totals.
 */
package unnamed;

/**
 * 存储空间占用率
 */
public final class StorageUsage {

    public static final StorageUsage INSTANCE = new StorageUsage();

    private StorageUsage() {
    }

    /**
     * @return 已用存储空间的百分比 0~100
     */
    public float getUsedPercent() {
        long total = DeviceResourceUtils.getTotalStorage();
        // A non-positive total returns 0 instead of dividing; for example, a total of 64 GB with
        // 16 GB free gives 75.
        if (total <= 0) {
            return 0f;
        }
        long available = DeviceResourceUtils.getAvailableStorage();
        return (total - available) * 100f / total;
    }
}
