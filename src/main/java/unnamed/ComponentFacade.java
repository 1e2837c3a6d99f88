/*
 * Sends configuration calls to an IComponentService implementation that is found by reflection,
 * and holds those calls back until the service is ready. Each public setter checks the shared
 * initialized flag. When the flag is set, the setter calls the service directly; otherwise it
 * appends a Runnable to pendingTasks. init2 runs a reflective init with the oaid first, then
 * replays every queued task in the order it was added, and only then calls the service's own init.
 * getOrCreateService caches the service in a static field; a successful lookup sets the flag, and
 * a failed one installs NoOpComponentService and leaves the flag false. onAppStart also sets up
 * MMKV and a lifecycle callback that counts activities in a multi-process store while the flag is
 * false.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tt.union.IComponentService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComponentFacade {

    /**
     * Cached service; once non-null, including the no-op fallback, the reflective lookup is never
     * tried again.
     */
    private static IComponentService service;

    /**
     * Flips to true only inside getOrCreateService after the reflective lookup succeeds, so any
     * first lookup, even from getService or a queued task, makes later setters skip the queue.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Copy-on-write, so init2's loop walks a snapshot; tasks added while it replays are not run by
     * that loop.
     */
    private static CopyOnWriteArrayList<Runnable> pendingTasks
            = new CopyOnWriteArrayList<>();

    // 通过反射获取服务实现，失败时退回空实现
    private static IComponentService getOrCreateService() {
        if (service != null) {
            return service;
        }

        String $representative;
        Class<?> $scene;
        Exception $score;
        try {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            $representative = StringDecoder.decode("");
            // Loads the implementation class by its decoded name and calls a public no-argument
            // static method on it, passing a null receiver, then casts the result; a missing class
            // or method, or a failed cast, is caught below.
            $scene = Class.forName($representative);
            String $new = StringDecoder.decode("");
            service = (IComponentService) $scene.getMethod($new).invoke(null);
            initialized.set(true);
            return service;
        } catch (Exception $exception) {
            $score = $exception;
        }
        // Reached only after a failure: the flag stays false, so setters keep queueing, while the
        // no-op service absorbs any direct or replayed calls.
        $score.printStackTrace();
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + $score.getMessage());
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

        service = new NoOpComponentService();
        return service;
    }

    public static AtomicBoolean getInitializedFlag() {
        return initialized;
    }

    /**
     * Checks the flag first so that no lookup is triggered before one has succeeded; after that it
     * also asks the service whether it reports itself initialized.
     */
    public static boolean isReady() {
        if (initialized.get()) {
            return getOrCreateService().isInitialized();
        }
        return false;
    }

    public static IComponentService getService() {
        return getOrCreateService();
    }

    public static String getSdkName() {
        return StringDecoder.decode("");
    }

    //region 配置方法 安全版（如果这些方法在SDK初始化前多，会先缓存数据，等到SDK初始化好之后，在调用对应的接口）
    public static void onAppStart(Application context) {
        // Not initialized yet: registering the callbacks waits in the queue, but MMKV setup and
        // activity counting start at once.
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        if (initialized.get()) {
            getOrCreateService().registerCallbacks(context);
        } else {
            pendingTasks.add(() -> registerCallbacks2(context));

            String rootDir = context.getFilesDir().getAbsolutePath() + StringDecoder.decode("");

            // 4.4 系统上使用自定义加载器加载 so
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                MMKV.initialize(rootDir, libname -> initWithAppId(context, libname));
            } else {
                MMKV.initialize(context);
            }

            MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);
            // Only the process whose name equals the package name resets the shared flag and
            // counter to false and 0; other processes using the same multi-process store keep the
            // values already there.
            if (context.getPackageName().equals(AppUtils2.getCurrentProcessName(context))) {
                store.putBoolean(StringDecoder.decode(""), false);
                store.putInt(StringDecoder.decode(""), 0);
            }
            context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Counting happens only while the facade is uninitialized; the callback stays
                    // registered afterwards but does nothing. Example: the stored count 0 becomes
                    // 1 and the flag is set to true on the first created activity.
                    if (!ComponentFacade.getInitializedFlag().get()) {
                        boolean isRunningToFront = store.getBoolean(StringDecoder.decode(""), false);
                        int activityStackCount = store.getInt(StringDecoder.decode(""), 0);
                        activityStackCount++;
                        store.putInt(StringDecoder.decode(""), activityStackCount);
                        if (!isRunningToFront) {
                            store.putBoolean(StringDecoder.decode(""), true);
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // The write stores the count minus one, but the test uses the value read
                    // before that write. Example: 1 is read, 0 is written, and the flag stays
                    // true; a further stop reads 0, writes -1 and clears the flag.
                    if (!ComponentFacade.getInitializedFlag().get()) {
                        boolean isRunningToFront = store.getBoolean(StringDecoder.decode(""), false);
                        int activityStackCount = store.getInt(StringDecoder.decode(""), 0);
                        store.putInt(StringDecoder.decode(""), activityStackCount - 1);
                        if (activityStackCount == 0 && isRunningToFront) {
                            store.putBoolean(StringDecoder.decode(""), false);
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /**
     * Each apply helper looks the service up only when it runs, so a queued task reaches whatever
     * service exists at replay time, not at queue time.
     */
    private static void applyContentId(final String id) {
        getOrCreateService().setContentId(id);
    }

    private static void applyHalfTimes(final boolean isHalfTimes) {
        getOrCreateService().setIsHalfTimes(isHalfTimes);
    }

    private static void applyTestHandler(
            final IComponentService.ITestHandler handler) {
        getOrCreateService().setTestHandler(handler);
    }

    public static void setContentId2(final String contentId) {
        if (initialized.get()) {
            getOrCreateService().setContentId(contentId);
        } else {
            pendingTasks.add(() -> applyContentId(contentId));
        }
    }

    public static void setHalfTimes(final boolean isHalfTimes) {
        if (initialized.get()) {
            getOrCreateService().setIsHalfTimes(isHalfTimes);
        } else {
            pendingTasks.add(() -> applyHalfTimes(isHalfTimes));
        }
    }

    public static void setTestHandler2(
            final IComponentService.ITestHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setTestHandler(handler);
        } else {
            pendingTasks.add(() -> applyTestHandler(handler));
        }
    }

    private static void applyAutoStartHandler(
            final IComponentService.IAutoStartHandler handler) {
        getOrCreateService().setAutoStartHandler(handler);
    }

    private static void applyCustomLockScreenStyle() {
        getOrCreateService().useCustomLockScreenStyle();
    }

    private static void applyLogcatEnabled(final boolean isLogcatEnabled) {
        getOrCreateService().setLogcatEnabled(isLogcatEnabled);
    }

    private static void applyNewSceneOSEnable(final boolean enable) {
        getOrCreateService().setNewSceneOSEnable(enable);
    }

    private static void applyOAEnabled(final boolean isOAEnabled) {
        getOrCreateService().setOAEnabled(isOAEnabled);
    }

    private static void applyRandomUrlEnable(final boolean enable) {
        getOrCreateService().setRandomUrlEnable(enable);
    }

    private static void applyShownCountHandler(
            final IComponentService.IShownCountHandler handler) {
        getOrCreateService().setShownCountHandler(handler);
    }

    private static void applySysCloseOldStyle(final boolean sysCloseOldStyle) {
        getOrCreateService().setSysCloseOldStyle(sysCloseOldStyle);
    }

    private static void applySysShowFlowAd(final boolean isShowFlowAd) {
        getOrCreateService().setSysShowFlowAD(isShowFlowAd);
    }

    private static void applySysShowSplashAd(boolean isSysShowSplashAd) {
        getOrCreateService().setSysShowSplashAd(isSysShowSplashAd);
    }

    private static void applyTestMode(boolean isTestMode) {
        getOrCreateService().updateTestMode(isTestMode);
    }

    private static void applyTimeTaskHandler(
            final IComponentService.ITimeTaskHandler handler) {
        getOrCreateService().setTimeTaskHandler(handler);
    }

    private static void applyWallpaperServiceName(
            final String wallpaperServiceClassName) {
        getOrCreateService().setWallpaperServiceName(wallpaperServiceClassName);
    }

    private static void applyWriteLogFile(final boolean isWriteLog2File) {
        getOrCreateService().setWriteLogFile(isWriteLog2File);
    }

    public static void setAutoStartHandler2(
            final IComponentService.IAutoStartHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setAutoStartHandler(handler);
        } else {
            pendingTasks.add(() -> applyAutoStartHandler(handler));
        }
    }

    private static void applyDoubleDelayInitTime(boolean isOAEnabled) {
        getOrCreateService().setIsDoubleDelayInitTime(isOAEnabled);
    }

    private static void applyDoubleIntervalWhenWallpaperAlive(boolean isOAEnabled) {
        getOrCreateService().setIsDoubleIntervalWhenWallpaperServiceAlive(isOAEnabled);
    }

    private static void requestConfig() {
        getOrCreateService().requestConfigBySceneSdk();
    }

    public static void setDoubleDelayInitTime(boolean value) {
        if (initialized.get()) {
            getOrCreateService().setIsDoubleDelayInitTime(value);
        } else {
            pendingTasks.add(() -> applyDoubleDelayInitTime(value));
        }
    }

    public static void setDoubleIntervalWhenWallpaperAlive(boolean value) {
        if (initialized.get()) {
            getOrCreateService().setIsDoubleIntervalWhenWallpaperServiceAlive(value);
        } else {
            pendingTasks.add(() -> applyDoubleIntervalWhenWallpaperAlive(value));
        }
    }

    /**
     * Synchronized on the class, like init2, so this request cannot be queued while init2 holds
     * the lock during replay.
     */
    public static synchronized void requestConfigWhenReady() {
        if (initialized.get()) {
            getOrCreateService().requestConfigBySceneSdk();
        } else {
            pendingTasks.add(() -> requestConfig());
        }
    }

    public static void setTestMode(boolean value) {
        if (initialized.get()) {
            getOrCreateService().updateTestMode(value);
        } else {
            pendingTasks.add(() -> applyTestMode(value));
        }
    }

    public static void setSysShowSplashAd2(boolean value) {
        if (initialized.get()) {
            getOrCreateService().setSysShowSplashAd(value);
        } else {
            pendingTasks.add(() -> applySysShowSplashAd(value));
        }
    }

    public static void useCustomLockScreenStyle2() {
        if (initialized.get()) {
            getOrCreateService().useCustomLockScreenStyle();
        } else {
            pendingTasks.add(() -> applyCustomLockScreenStyle());
        }
    }

    public static void setLogcatEnabled2(final boolean isLogcatEnabled) {
        if (initialized.get()) {
            getOrCreateService().setLogcatEnabled(isLogcatEnabled);
        } else {
            pendingTasks.add(() -> applyLogcatEnabled(isLogcatEnabled));
        }
    }

    public static void setWriteLogFile2(final boolean isWriteLog2File) {
        if (initialized.get()) {
            getOrCreateService().setWriteLogFile(isWriteLog2File);
        } else {
            pendingTasks.add(() -> applyWriteLogFile(isWriteLog2File));
        }
    }

    public static void setOAEnabled2(final boolean isOAEnabled) {
        if (initialized.get()) {
            getOrCreateService().setOAEnabled(isOAEnabled);
        } else {
            pendingTasks.add(() -> applyOAEnabled(isOAEnabled));
        }
    }

    public static void setSysCloseOldStyle2(final boolean sysCloseOldStyle) {
        if (initialized.get()) {
            getOrCreateService().setSysCloseOldStyle(sysCloseOldStyle);
        } else {
            pendingTasks.add(() -> applySysCloseOldStyle(sysCloseOldStyle));
        }

    }

    public static void reportTestPageResultNow() {
        if (initialized.get()) {
            getOrCreateService().testPageResultReport();
        } else {
            pendingTasks.add(() -> reportTestPageResult());
        }
    }

    public static void setWallpaperServiceName2(final String wallpaperServiceClassName) {
        if (initialized.get()) {
            getOrCreateService().setWallpaperServiceName(wallpaperServiceClassName);
        } else {
            pendingTasks.add(() -> applyWallpaperServiceName(wallpaperServiceClassName));
        }
    }

    public static void setShownCountHandler2(final IComponentService.IShownCountHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setShownCountHandler(handler);
        } else {
            pendingTasks.add(() -> applyShownCountHandler(handler));
        }
    }

    public static void setTimeTaskHandler2(final IComponentService.ITimeTaskHandler handler) {
        if (initialized.get()) {
            getOrCreateService().setTimeTaskHandler(handler);
        } else {
            pendingTasks.add(() -> applyTimeTaskHandler(handler));
        }
    }

    public static void setSysShowFlowAd(boolean isShowFlowAd) {
        if (initialized.get()) {
            getOrCreateService().setSysShowFlowAD(isShowFlowAd);
        } else {
            pendingTasks.add(() -> applySysShowFlowAd(isShowFlowAd));
        }
    }

    public static void setRandomUrlEnable2(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setRandomUrlEnable(enable);
        } else {
            pendingTasks.add(() -> applyRandomUrlEnable(enable));
        }
    }

    public static void setNewSceneOSEnable2(boolean enable) {
        if (initialized.get()) {
            getOrCreateService().setNewSceneOSEnable(enable);
        } else {
            pendingTasks.add(() -> applyNewSceneOSEnable(enable));
        }
    }

    // 通过反射调用服务上以字符串为参数的方法
    public static void invokeServiceMethod(final String methodName) {
        // The runnable finds a class by its decoded name and a public method on it that takes one
        // String, then calls that method on the current service with methodName as its argument.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String $tag = StringDecoder.decode("");
                String $methodName = StringDecoder.decode("");
                try {
                    LogUtils.logd($tag, $methodName + methodName);
                    IComponentService s = ComponentFacade.getService();
                    final String $tagclass = StringDecoder.decode("");
                    Class<?> $s = Class.forName($tagclass);
                    String $tagMethod = StringDecoder.decode("");
                    Method $t = $s.getMethod($tagMethod, String.class);
                    $t.invoke(s, methodName);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        };
        if (initialized.get()) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    /**
     * Called by MMKV's loader on API 19; the so argument is the library name that MMKV asks to
     * load.
     */
    private static void initWithAppId(
            Application context,
            String so) {
        NativeLibraryLoader.loadLibrary(context, so);
    }

    private static void invokeInitWithContext(String oaid) {
        String $tag = StringDecoder.decode("");
        String $init = StringDecoder.decode("");
        String $tagclass = StringDecoder.decode("");
        String $method = StringDecoder.decode("");
        Class<?> clazz;
        Method method;
        try {
            LogUtils.logd($tag, $init);
            // Calls a method taking a Context and a String, passing the app from Utils.getApp()
            // and the oaid; for a static method the Class passed as receiver is ignored. Any
            // failure is logged and swallowed, so init2 still goes on.
            clazz = Class.forName($tagclass);
            method = clazz.getMethod($method, Context.class, String.class);
            method.invoke(clazz, Utils.getApp(), oaid);
            LogUtils.logd($tag, StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logd($tag, StringDecoder.decode("") + e.getMessage());
        }
    }

    private static void reportTestPageResult() {
        getOrCreateService().testPageResultReport();
    }

    private static void registerCallbacks2(
            Application context) {
        getOrCreateService().registerCallbacks(context);
    }

    /**
     * Synchronized on the class, the same lock as init2, which it calls while holding it.
     */
    public synchronized static void initSimple(
            Application context,
            String appId,
            String channel,
            boolean isAd,
            String oaid) {
        init2(context, appId, channel, null, isAd, oaid);
    }

    // 初始化前先执行缓存的配置任务
    public synchronized static void init2(
            Application context,
            String appId,
            String appKey,
            String channel,
            boolean isAd,
            String oaid) {
        // Order matters: the reflective init runs first, then the queued tasks, whose first
        // getOrCreateService call does the service lookup, so stored configuration reaches the
        // service before its init call.
        invokeInitWithContext(oaid);

        for (Runnable runnable : pendingTasks) {
            runnable.run();
        }
        getOrCreateService().init(context, appId, appKey, channel, isAd);
    }
    //endregion

}
