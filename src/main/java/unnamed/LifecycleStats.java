package unnamed;

/**
 * 页面生命周期统计上报。统计 SDK 不在本工程内，不做任何记录。
 */
public class LifecycleStats {

    public static void record(String event, int type) {
    }
}
