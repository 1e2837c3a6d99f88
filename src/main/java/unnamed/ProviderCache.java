/*
 * A lazily created singleton that keeps router-resolved providers in a map keyed by route path.
 * The three typed getters each pass a fixed path to getProvider. The first lookup for a path goes
 * through RouterFacade and stores the result, and later lookups return the stored entry.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.router.app.IAppService;
import com.lorvaria.base.router.main.IMainServiceOld;

import java.util.HashMap;

@Deprecated
public class ProviderCache {

    /**
     * Holds whatever navigation returned, null included, so a null result is not looked up again.
     * A lookup that throws stores nothing and is retried on the next call. The map has no locking.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    /**
     * Double-checked locking; it relies on the instance field being volatile so other threads see
     * a fully built object.
     */
    public static ProviderCache getInstance() {
        if (instance == null) {
            synchronized (ProviderCache.class) {
                if (instance == null) {
                    instance = new ProviderCache();
                }
            }
        }
        return instance;
    }

    private static volatile ProviderCache instance;

    public IAccountService getAccountService() {
        return getProvider(StringDecoder.decode(""));
    }

    public IAppService getAppService() {
        return getProvider(StringDecoder.decode(""));
    }

    public IMainServiceOld getMainServiceOld() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * The cast is unchecked, so a provider of the wrong type only fails with ClassCastException
     * where the caller assigns it.
     */
    public <T extends IProvider> T getProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }

        T provider = null;
        try {
            provider = (T) RouterFacade.getInstance().build(path).navigation();
            providers.put(path, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provider;
    }

}
