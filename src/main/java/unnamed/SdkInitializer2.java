/*
 * A static entry point that stores the Application and KeepAliveConfig and starts the SDK's
 * subsystems: MMKV storage, routing, activity lifecycle tracking, the API service and delayed
 * background work. init must run before the getters return anything useful, because application
 * and config are null until it does.
 */
package unnamed;

import android.app.Application;

import com.tencent.mmkv.MMKV;

public class SdkInitializer2 {

    private static Application application;
    private static KeepAliveConfig config;
    /**
     * 初始化
     *
     * @param application 全局 Application 对象
     */
    public static void init(Application application, KeepAliveConfig config) {
        SdkInitializer2.config = config;
        SdkInitializer2.application = application;
        MMKV.initialize(application);

        // init routes
        if(DebugConfig.isDebugEnabled()) {
            RouterFacade.registerRoutes();
            RouterFacade.registerInterceptors();
            RouterFacade.registerServices();
        }
        RouterFacade.init(application);

        // DelayedInitializer starts on a background thread 2000 ms after init, which keeps it off
        // the startup path. In debug builds, ProcessInitializer is posted separately with a 1000
        // ms delay.
        ThreadUtils2.postBackgroundDelayed(() -> DelayedInitializer.start(application), 2 * 1000);

        ActivityLifecycleTracker2.register(application);

        ApiService.init(application);

        if(DebugConfig.isDebugEnabled()) {
            ThreadUtils2.postBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    ProcessInitializer.init(application);
                }
            }, 1000);
        }

        //添加监听跟踪
        ActivityLifecycleTracker2.addListener(new AppLifecycleListener());
    }

    public static Application getApplication() {
        return application;
    }

    public static String getSdkTag() {
        return StringDecoder.decode("");
    }

    public static int getVersionCode() {
        return 328;
    }

    public static KeepAliveConfig getConfig() {
        return config;
    }

    private static final SdkInitializer2 INSTANCE = new SdkInitializer2();

    public static SdkInitializer2 getInstance() {
        return INSTANCE;
    }

    /**
     * 主界面：配置里的启动类（CleanerADStartActivity），它按 JUMP_TO / JUMP_FROM 分发通知栏与小组件的点击
     */
    public Class<?> getMainActivityClass() {
        // Returns the config's service class, and throws NullPointerException if init has not run
        // yet.
        return config.getServiceClass();
    }


}
