/*
 * Holds one process-wide audit-mode switch for the ad SDK, plus a bit set in flags that decides
 * who may change it, and hands out a single WakeupFunctionImpl both as the wakeup function and as
 * the source of the FunctionUm object. While bit 1 of flags is set, requestAuditMode is refused
 * and only notifyAuditResult changes the mode. notifyAuditResult also reports the first result to
 * the params' audit-mode handler. Leaving audit mode triggers an ad-config refresh.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.FunctionUm;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdAuditController {
    private final WakeupFunctionImpl functionHub = new WakeupFunctionImpl();
    private boolean auditEnabled = false;
    /**
     * Cleared after the first handler call, so the handler receives at most one result for the
     * life of this instance.
     */
    private boolean notifyPending = true;
    private int flags = 0;

    /**
     * Handed to ThreadUtils.execute by unlockScreen, so enabling the hub goes through that
     * executor instead of running inline in the caller.
     */
    class EnableWakeupTask implements Runnable {
        EnableWakeupTask() {
        }

        @Override // java.lang.Runnable
        public void run() {
            AdAuditController.this.functionHub.setEnable(true);
        }
    }

    /**
     * The single instance is created when this holder class is initialized, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        private static final AdAuditController INSTANCE = new AdAuditController();

        private InstanceHolder() {
        }

        public static AdAuditController getInstance() {
            return INSTANCE;
        }
    }

    private AdAuditController() {
    }

    /**
     * Refreshes the out-ad config only on a change from true to false. For example, true then
     * false refreshes, while false then false, or false then true, does not.
     */
    private void updateAuditMode(boolean z) {
        boolean z2 = false;
        if (!z && this.auditEnabled) {
            z2 = true;
        }
        this.auditEnabled = z;
        if (z2) {
            SceneAdSdk.refreshOutAdConfig();
        }
    }

    public static AdAuditController getInstance() {
        return InstanceHolder.getInstance();
    }

    public FunctionWakeup getWakeup() {
        return this.functionHub;
    }

    public FunctionUm getFunctions() {
        return this.functionHub.getUmengFunction();
    }

    public static void enterAuditMode() {
        getInstance().updateAuditMode(true);
        // Entering audit mode also turns off the lock-screen function.
        SceneAdSdk.lockScreen().setEnable(false);
    }

    public void setFlags(int i) {
        this.flags = i;
    }

    public void addFlags(int i) {
        this.flags = i | this.flags;
    }

    public void removeFlags(int i) {
        // i ^ -1 equals ~i, so this clears the given bits; flags 3 with removeFlags(1) gives ~1 &
        // 3 = 2.
        this.flags = (i ^ (-1)) & this.flags;
    }

    public boolean isAuditEnabled() {
        return this.auditEnabled;
    }

    public void requestAuditMode(boolean z) {
        // Bit 1 set means outside requests are logged and ignored.
        if ((this.flags & 1) != 0) {
            LogUtils.loge(null, StringDecoder.decode(""));
        } else {
            updateAuditMode(z);
        }
    }

    public void notifyAuditResult(boolean z) {
        // Does nothing unless bit 1 is set, which is the reverse of requestAuditMode.
        if ((this.flags & 1) != 0) {
            updateAuditMode(z);
            SceneAdParams params = SceneAdSdk.getParams();
            ResultCallback7<Boolean> auditModeHandler = params == null ? null : params.getAuditModeHandler();
            if (this.notifyPending && auditModeHandler != null) {
                this.notifyPending = false;
                auditModeHandler.onResult(Boolean.valueOf(z));
            }
        }
    }

    public void unlockScreen() {
        ThreadUtils.execute(new EnableWakeupTask());
    }
}
