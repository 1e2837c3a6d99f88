package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.router.service.IEcpmService;
import com.obraren.tool.router.service.IForceUpgradeService;
import com.obraren.tool.router.service.ILAFunctionService;
import com.obraren.tool.router.service.ILaunchModuleService;
import com.obraren.tool.router.service.IOSFunctionService;
import com.obraren.tool.router.service.IPushService;
import com.obraren.tool.router.service.IStatisticsService;
import com.obraren.tool.router.service.IToolConfigService;
import com.obraren.tool.router.service.IToolDeskTopService;
import com.obraren.tool.router.service.IToolHiService;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 *      获取对应的服务。
 */
public class ProviderRouter {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed router.
     */
    private static volatile ProviderRouter instance;
    /**
     * 缓存已经获取的服务
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ProviderRouter getInstance() {
        if (null == instance) {
            synchronized (ProviderRouter.class) {
                if (null == instance) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }


    /**
     * 获取推送服务
     *
     * @return 服务可能为空
     */
    @Nullable
    public IPushService getPushService() {
        return getProvider(ObfuscationStringUntil.getString(""));
    }


    /**
     * 获取 ecpm 服务
     */
    @Nullable
    public IEcpmService getEcpmService() {
        return getProvider(ObfuscationStringUntil.getString(""));
    }

    /**
     * 获取强制更新服务，获取不到时返回空实现
     */
    @Nullable
    public IForceUpgradeService getForceUpgradeService() {
        IForceUpgradeService service = getProvider(ObfuscationStringUntil.getString(""));
        if (service != null) {
            return service;
        }
        // The fallback is a new anonymous object on each call and is not cached; every method on
        // it does nothing.
        return new IForceUpgradeService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void applyStrategy(Context context, AlarmStrategy strategy) {

            }

            @Override
            public void checkUpgrade() {

            }
        };

    }

    @Nullable
    public ILAFunctionService getLAFunctionService() {
        ILAFunctionService service = getProvider(ObfuscationStringUntil.getString(""));
        if (service != null) {
            return service;
        }
        // In this stub, isInitialized reports false, so callers can see that no real service was
        // found; its other methods do nothing.
        return new ILAFunctionService() {
            @Override
            public void setOversea(boolean isOversea) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void setup(Application application, String oversea_android) {

            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void setOnDeepLinkListener(@NotNull TriConsumer<? super Context, ? super Intent, ? super String, UnitResult> onDeepLink) {

            }
        };
    }

    /**
     * 获取桌面的服务。
     */
    @Nullable
    public IToolDeskTopService getToolDeskTopService() {
        return getProvider(ObfuscationStringUntil.getString(""));
    }

    /**
     * 获取启动模块的相关服务。
     */
    @Nullable
    public ILaunchModuleService getLaunchModuleService(){
        return getProvider(ObfuscationStringUntil.getString(""));
    }

    /**
     * 获取 HI 路由服务
     *
     * @return 服务可能为空
     */
    @Nullable
    public IToolHiService getToolHiService() {
        return getProvider(ObfuscationStringUntil.getString(""));
    }

    @Nullable
    public IOSFunctionService getOSFunctionService(){
        IOSFunctionService service = getProvider(ObfuscationStringUntil.getString(""));
        if (service != null) {
            return service;
        }
        // Same pattern as above: a new no-op stub on each call, with isInitialized returning
        // false.
        return new IOSFunctionService() {
            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void setup(Application application, String appKey, String appSecret, String ossName, boolean isOversea, String channel) {

            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void setOversea(boolean isOversea) {

            }

            @Override
            public void registerCallbacks(Application application) {

            }
        };

    }


    /**
     * 获取统计的服务
     */
    @Nullable
    public IStatisticsService getStatisticsService() {
        return getProvider(ObfuscationStringUntil.getString(""));
    }

    @Nullable
    public IToolConfigService getToolConfigService() {
        return getProvider(ObfuscationStringUntil.getString(""));
    }

    /**
     * The return type is an unchecked cast chosen by the caller, so asking for the wrong type
     * fails with ClassCastException where the result is assigned.
     */
    public <T extends IProvider> T getProvider(String path) {

        // An empty path returns null without touching the cache.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // containsKey is used rather than a null check, so a null navigation result stored earlier
        // is returned again without a retry.
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        } else {
            IProvider iProvider = null;
            try {
                // If navigation throws, nothing is stored, and the next call for the same path
                // tries again.
                iProvider = (IProvider) RouterFacade.getInstance().build(path).navigation();
                providers.put(path, iProvider);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (T) iProvider;
        }
    }
}
