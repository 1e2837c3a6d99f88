/*
 * Looks up router-provided service implementations by path and caches each result, behind a
 * process-wide singleton that is created on first use. The typed getters pass fixed paths to
 * getProvider and cast what comes back, returning null when the lookup gives nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorvaria.base.router.app.IAppService;
import com.lorvaria.base.router.main.IMainService;
import com.lorvaria.base.router.main.IModuleService;
import com.lorvaria.base.router.main.INotificationProvider;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 服务获取请在该类进行添加
 */
public class ProviderRouter2 {

    private static volatile ProviderRouter2 instance;


    public static ProviderRouter2 getInstance(){
        // Double-checked locking: only the first caller builds the instance, and the volatile
        // field makes it visible to other threads once it is assigned.
        if(instance == null){
            synchronized (ProviderRouter2.class){
                if(instance == null){
                    instance = new ProviderRouter2();
                }
            }
        }
        return instance;
    }

    private HashMap<String,IProvider> providerCache = new HashMap<>();

    /**
     * 获取App服务
     */
    public IAppService getAppService(){
        Object provider = getProvider("/app/provider/AppService");
        return null == provider ? null : (IAppService) provider;
    }

    public IMainService getMainService(){
        Object provider = getProvider("/main/provider/MainServiceImp");
        return null == provider ? null : (IMainService) provider;
    }

    public IModuleService getModuleService(){
        Object provider = getProvider("/module/provider/ModuleServiceImp");
        return null == provider ? null : (IModuleService) provider;
    }

    public <T extends IProvider> T getProvider(String path){
        // A null or empty path returns null without touching the cache.
        if(TextUtils.isEmpty(path)){
            return null;
        }

        // containsKey is used instead of a null check, so a null result cached by an earlier
        // lookup is returned again without navigating.
        if(providerCache.containsKey(path)){
            return (T) providerCache.get(path);
        }

        T service = null;
        try{
            service = (T) RouterFacade.getInstance().build(path).navigation();
            // A result is cached only after navigation returns. If navigation throws, nothing is
            // stored and the next call tries again.
            providerCache.put(path,service);
        }catch (Exception e){
            e.printStackTrace();
        }
        return service;
    }

    @NotNull
    public INotificationProvider getNotificationService() {
         // This goes through the same cached lookup as the other typed getters.
         Object  provider = getProvider("/notification/provider/ModuleServiceImp");
        return null == provider ? null : (INotificationProvider) provider;
    }
}
