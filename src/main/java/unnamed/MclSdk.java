package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * MCL SDK对外入口
 */
public class MclSdk {

    public static final String SDK_TAG = "MCLSDK";

    static {
        //MCL 版本信息记录
        InfoRecorder.getInstance().record("MCLSDK : 2.0.0");
    }

    /**
     * 基础数据的初始化。
     *
     * @param context 上下文。
     * @param rootDir 存储根目录。
     * @param plugins 加载的插件。
     */
    public static void init(Context context, String rootDir, String plugins) {
        new MclCore().init(context, rootDir, plugins);
    }

    /**
     * 获取启动Session ID
     *
     * @return Session ID.
     */
    public static String getSessionId() {
        return MclCore.getSessionId();
    }

    /**
     * Session 开始时间
     *
     * @return Time in ms.
     */
    public static long getStartTime() {
        return MclCore.getStartTime();
    }

    /**
     * 用于校验缓存
     *
     * @param sessionId sid
     * @param time      本次上传时间
     * @return true/false.
     */
    public static boolean isCacheValid(String sessionId, long time) {
        return MclCore.isCacheValid(sessionId, time);
    }

    /**
     * 上报扩展事件
     *
     * @param eventData 事件数据
     */
    public static void reportEvent(String eventData) {
        MclEventManager.getInstance().reportEvent(eventData);
    }

    /**
     * 存储SDK已启用/未启用 的监听回调接口
     */
    public static void observeState(ValueCallback2<Boolean> observer) {
        MclEventManager.getInstance().observeState(observer);
    }

    /**
     * 存储SDK数据上报可用性 的监听回调接口
     */
    public static void observeEnabled(ValueCallback2<Boolean> observer) {
        MclEventManager.getInstance().observeEnabled(observer);
    }

    /**
     * 第三方注册数据上报完成的 回调监听
     */
    public static void registerCallback(int count, ReportCallback callback) {
        MclCore.registerCallback(count, callback);
    }

    /**
     * 第三方注册添加Bundle的 回调监听
     */
    public static void setBundleFilter(BundleFilter filter) {
        MclCore.setBundleFilter(filter);
    }

    public interface BundleFilter {
        boolean matches(Bundle bundle);
    }
}
