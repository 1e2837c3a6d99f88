/*
 * Collector node that records lock-screen status entries. If the registered IModuleLSService is
 * its EmptyService, only an entry keyed by getKey() with the node's suffix is added. Otherwise the
 * service is treated as FunctionLS. When it is enabled, entries record whether SceneAdSdk params
 * carry a lock-screen content id, with the int 100 when they do and -1 when they don't. A disabled
 * service also records -1.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.function.FunctionLS;

/**
 * 锁屏
 */
public final class LockScreenModule extends CollectorNode {
    public LockScreenModule(CollectorNode parent) {
        super(parent);
    }

    @Override
    public void initialize(Context context) {

        IModuleLSService service = ServiceRegistry.getService(IModuleLSService.class);
        // An EmptyService instance takes the suffix-entry branch only.
        if (service instanceof IModuleLSService.EmptyService) {
            addEntryWithSuffix(getKey());
        } else {
            // Assumes that any service which is not EmptyService is a FunctionLS; anything else
            // throws ClassCastException.
            FunctionLS functionLS = (FunctionLS) service;
            if (functionLS.isEnable()) {

                addStringEntry(StringDecoder.decode(""), StringDecoder.decode(""));

                SceneAdParams params = SceneAdSdk.getParams();
                // Missing SDK params become an empty id, which leads to the -1 branch.
                String lockScreenContentId = params == null ? "" : params.getLockScreenContentId();

                if (!TextUtils.isEmpty(lockScreenContentId)) {

                    addStringEntry(StringDecoder.decode(""), lockScreenContentId);
                    // 100 marks that a content id is present; both branches without an id use -1.
                    addIntEntry(StringDecoder.decode(""), 100, StringDecoder.decode(""));

                } else {

                    addStringEntry(StringDecoder.decode(""), StringDecoder.decode(""));
                    addIntEntry(StringDecoder.decode(""), -1, StringDecoder.decode(""));

                }
            } else {

                addStringEntry(StringDecoder.decode(""), StringDecoder.decode(""));
                addIntEntry(StringDecoder.decode(""), -1, StringDecoder.decode(""));

            }
        }
    }

    @Override
    public String getKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSuffix() {
        return StringDecoder.decode("");
    }

    /**
     * @return 描述信息
     */
    @Override
    public String getDescription() {
        return StringDecoder.decode("");
    }
}
