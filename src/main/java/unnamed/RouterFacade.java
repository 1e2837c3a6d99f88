/*
 * Singleton front for the router. The static methods set it up, while the instance methods build
 * postcards, inject fields and look up services by forwarding to ARouter.getInstance(). Each
 * alias, such as buildPath or getService, calls its counterpart, so the two behave identically.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由入口：对 ARouter 的一层封装。
 */
public final class RouterFacade {

    private static final RouterFacade INSTANCE = new RouterFacade();

    private RouterFacade() {
    }

    public static RouterFacade getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        ARouter.init(application);
    }

    public static void openLog() {
        ARouter.openLog();
    }

    public static void openDebug() {
        ARouter.openDebug();
    }

    /**
     * 路由表、拦截器、服务由 ARouter.init 从生成的表类中加载，这里无需另行登记。
     */
    public static void registerRoutes() {
    }

    public static void registerInterceptors() {
    }

    public static void registerServices() {
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public Postcard buildPath(String path) {
        return build(path);
    }

    public Postcard buildUri(Uri uri) {
        return build(uri);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    /**
     * Returns what the router resolves for the given type; the generic signature lets callers
     * receive T without a cast.
     */
    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }
}
