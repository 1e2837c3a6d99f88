/*
 * Creates and caches one ServiceModule per service interface, keyed by the interface's canonical
 * name. The static block maps each interface to an implementation class name. initServices creates
 * each implementation by reflection, falls back to a class named after the interface when that
 * fails, calls init with the Application and stores the result. getService only reads this cache,
 * so initServices must run before any lookup can find an entry.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.services.IAliLoginService;
import com.obraren.sceneadsdk.base.services.IInnerBuyService;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.IModuleInsideGuideService;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.IWeChatService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ServiceRegistry {
    private static final Map<String, String> implClassNames = new HashMap<>();
    /**
     * 此map用来缓存服务对象，防止每次都要重新创建服务对象
     */
    private static final Map<String, ServiceModule> services;

    static {
        // requireNonNull makes a null canonical name fail while the class initializes, instead of
        // storing a null key.
        implClassNames.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));

        implClassNames.put(Objects.requireNonNull(IModuleLSService.class.getCanonicalName()), StringDecoder.decode(""));

        implClassNames.put(Objects.requireNonNull(IModuleInsideGuideService.class.getCanonicalName()), StringDecoder.decode(""));

        implClassNames.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(IJPushService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
        services = new HashMap<>();
    }

    @NonNull
    public static <T extends ServiceModule> T getService(Class<T> t) {
        // The cast is unchecked: the caller's Class only chooses the key, and nothing here checks
        // the stored object's type.
        return (T) services.get(t.getCanonicalName());
    }

    public static void initServices(Application application) {
        // services已不为空的话，则直接返回，不再初始化其他服务
        if (!services.isEmpty()) {
            return;
        }

        // HashMap iteration order is unspecified, so no service's init can rely on another service
        // already being in the map.
        for (Map.Entry<String, String> entry : implClassNames.entrySet()) {
            String interfaceName = entry.getKey();
            String implClassName = entry.getValue();
            ServiceModule t = null;
            try {
                // Class.newInstance needs an accessible no-argument constructor, and any failure,
                // including a missing class, takes the fallback path.
                t = (ServiceModule) Class.forName(implClassName).newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, StringDecoder.decode("") + implClassName + StringDecoder.decode(""));
                t = createFallbackService(interfaceName);
            }
            // init runs before the service is put in the map, so during init a service cannot find
            // itself through getService.
            t.init(application);
            services.put(interfaceName, t);
        }
    }

    @NonNull
    private static ServiceModule createFallbackService(String interfaceName) {
        // The fallback class name is the interface's canonical name plus a fixed suffix from
        // StringDecoder.
        String fallbackName = interfaceName + StringDecoder.decode("");
        try {
            return (ServiceModule) Class.forName(fallbackName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // This exception leaves initServices partway through its loop. Services already stored
            // stay in the map, and a later initServices call returns at the non-empty check.
            throw new IllegalStateException(StringDecoder.decode("") + fallbackName + StringDecoder.decode("") + interfaceName + StringDecoder.decode("") + e.getMessage());
        }
    }
}
