/*
 * Keeps one timestamp per app feature in memory and mirrors it to InterProcessKvStore under a
 * fixed key. Construction loads the stored values once; each named setter updates its field and
 * writes the store, and each named getter returns its cached field without reading the store
 * again. getTimeByKey and setTimeByKey skip the fields and go straight to the store for any key.
 * Callers can share one instance through getInstance, which builds it lazily under a lock.
 */
package unnamed;

public class CleanTimeStore {
    /**
     * Each field is an in-memory copy of a stored value that changes only through this instance's
     * setters, so writes made directly to the store leave it stale until a new instance loads.
     */
    private long lastAppManagerTime;
    private long lastBackDialogTime;
    private long lastBatterTime;
    private long lastCpuCoolerTime;
    private long lastDeepCleanTime;
    private long lastGameAccelerateTime;
    private long lastJunkCleanTime;
    private long lastNetSpeedTime;
    private long lastPermissionTime;
    private long lastPhoneBootTime;
    private long lastPhotoCleanTime;
    private long lastPowerSavingTime;
    private long lastPowerUserSavingTime;
    private long lastVideoCleanTime;
    private long lastVirusCleanTime;
    private long lastWechatCleanTime;
    /**
     * volatile makes a thread that sees a non-null instance also see the fields its constructor
     * set, which the unlocked first check in getInstance depends on.
     */
    private static volatile CleanTimeStore instance;

    /**
     * Loading runs in the constructor, so every new instance, including one built outside
     * getInstance, takes its own snapshot of the store at that moment.
     */
    public CleanTimeStore() {
        loadLastTimes();
    }

    public static CleanTimeStore getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each building one.
        if (instance == null) {
            synchronized (CleanTimeStore.class) {
                if (instance == null) {
                    instance = new CleanTimeStore();
                }
            }
        }
        return instance;
    }

    /**
     * Every read passes 0 as the default value for an absent key.
     */
    private void loadLastTimes() {
        this.lastPhoneBootTime = InterProcessKvStore.getLong("last_phone_boot_time", 0);
        this.lastJunkCleanTime = InterProcessKvStore.getLong("last_junk_clean_time", 0);
        this.lastWechatCleanTime = InterProcessKvStore.getLong("last_wechat_clean_time", 0);
        this.lastVideoCleanTime = InterProcessKvStore.getLong("last_video_clean_time", 0);
        this.lastCpuCoolerTime = InterProcessKvStore.getLong("last_cpu_cooler_time", 0);
        this.lastPowerSavingTime = InterProcessKvStore.getLong("last_power_saving_time", 0);
        this.lastPowerUserSavingTime = InterProcessKvStore.getLong("last_power_user_saving_time", 0);
        this.lastAppManagerTime = InterProcessKvStore.getLong("last_app_manager_time", 0);
        this.lastGameAccelerateTime = InterProcessKvStore.getLong("last_game_accelerate_time", 0);
        this.lastPermissionTime = InterProcessKvStore.getLong("last_permission_time", 0);
        this.lastVirusCleanTime = InterProcessKvStore.getLong("last_virus_clean_time", 0);
        this.lastBackDialogTime = InterProcessKvStore.getLong("last_back_dialog_time", 0);
        this.lastDeepCleanTime = InterProcessKvStore.getLong("last_deep_clean_time", 0);
        this.lastPhotoCleanTime = InterProcessKvStore.getLong("last_photo_clean_time", 0);
    }

    public long getLastPermissionTime() {
        return this.lastNetSpeedTime;
    }

    public long getLastAppManagerTime() {
        return this.lastAppManagerTime;
    }

    public long getLastBackDialogTime() {
        return this.lastBackDialogTime;
    }

    public long getLastBatterTime() {
        return this.lastBatterTime;
    }

    public long getLastDeepCleanTime() {
        return this.lastDeepCleanTime;
    }

    public long getLastCpuCoolerTime() {
        return this.lastCpuCoolerTime;
    }

    public long getLastGameAccelerateTime() {
        return this.lastGameAccelerateTime;
    }

    public long getLastJunkCleanTime() {
        return this.lastJunkCleanTime;
    }

    public long getLastVirusCleanTime() {
        return this.lastPermissionTime;
    }

    public long getLastPhoneBootTime() {
        return this.lastPhoneBootTime;
    }

    public long getLastPhotoCleanTime() {
        return this.lastPhotoCleanTime;
    }

    /**
     * Reads the store on every call instead of a cached field, so it sees values written through
     * setTimeByKey or by other code; the default is 0.
     */
    public long getTimeByKey(String key) {
        return InterProcessKvStore.getLong(key, 0);
    }

    public long getLastNetSpeedTime() {
        return this.lastPowerSavingTime;
    }

    public long getLastPowerUserSavingTime() {
        return this.lastPowerUserSavingTime;
    }

    public long getLastVideoCleanTime() {
        return this.lastVideoCleanTime;
    }

    public long getLastWechatCleanTime() {
        return this.lastWechatCleanTime;
    }

    /**
     * Returns the field that setLastVirusCleanTime assigns and that loading fills from
     * last_virus_clean_time.
     */
    public long getLastVirusCleanTime2() {
        return this.lastVirusCleanTime;
    }

    /**
     * Each setter assigns the field before writing the store, so this instance returns the new
     * value at once.
     */
    public void setLastDeepCleanTime(long time) {
        this.lastDeepCleanTime = time;
        InterProcessKvStore.putLong("last_deep_clean_time", time);
    }

    public void setLastBackDialogTime(long time) {
        this.lastBackDialogTime = time;
        InterProcessKvStore.putLong("last_back_dialog_time", time);
    }

    public void setLastAppManagerTime(long time) {
        this.lastAppManagerTime = time;
        InterProcessKvStore.putLong("last_app_manager_time", time);
    }

    public void setLastBatterTime(long time) {
        this.lastBatterTime = time;
        InterProcessKvStore.putLong("LAST_BATTER_TIME", time);
    }

    public void setLastCpuCoolerTime(long time) {
        this.lastCpuCoolerTime = time;
        InterProcessKvStore.putLong("last_cpu_cooler_time", time);
    }

    public void setLastJunkCleanTime(long time) {
        this.lastJunkCleanTime = time;
        InterProcessKvStore.putLong("last_junk_clean_time", time);
    }

    public void setLastGameAccelerateTime(long time) {
        this.lastGameAccelerateTime = time;
        InterProcessKvStore.putLong("last_game_accelerate_time", time);
    }

    public void setLastNetSpeedTime(long time) {
        this.lastNetSpeedTime = time;
        InterProcessKvStore.putLong("last_net_speed_time", time);
    }

    public void setLastPhoneBootTime(long time) {
        this.lastPhoneBootTime = time;
        InterProcessKvStore.putLong("last_phone_boot_time", time);
    }

    public void setLastPermissionTime(long time) {
        this.lastPermissionTime = time;
        InterProcessKvStore.putLong("last_permission_time", time);
    }

    public void setLastPhotoCleanTime(long time) {
        this.lastPhotoCleanTime = time;
        InterProcessKvStore.putLong("last_photo_clean_time", time);
    }

    public void setLastPowerSavingTime(long time) {
        this.lastPowerSavingTime = time;
        InterProcessKvStore.putLong("last_power_saving_time", time);
    }

    public void setLastVirusCleanTime(long time) {
        this.lastVirusCleanTime = time;
        InterProcessKvStore.putLong("last_virus_clean_time", time);
    }

    /**
     * Writes only the store, taking time before key; no field changes, so setTimeByKey(t,
     * "last_junk_clean_time") leaves getLastJunkCleanTime() returning the old cached value until a
     * new instance loads.
     */
    public void setTimeByKey(long time, String key) {
        InterProcessKvStore.putLong(key, time);
    }

    public void setLastPowerUserSavingTime(long time) {
        this.lastPowerUserSavingTime = time;
        InterProcessKvStore.putLong("last_power_user_saving_time", time);
    }

    public void setLastVideoCleanTime(long time) {
        this.lastVideoCleanTime = time;
        InterProcessKvStore.putLong("last_video_clean_time", time);
    }

    public void setLastWechatCleanTime(long time) {
        this.lastWechatCleanTime = time;
        InterProcessKvStore.putLong("last_wechat_clean_time", time);
    }
}
