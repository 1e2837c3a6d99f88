/*
 * Implements FunctionWakeup by delegating to an UmengWakeup and a LifeKeeper that it creates
 * itself. The Mob state comes from MobAppActiveListener, while the Umeng wakeup state and listener
 * registration come from UmengWakeup. setEnable switches both helpers together.
 */
package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;

public final class WakeupFunctionImpl extends BaseFunction implements FunctionWakeup {

    private final UmengWakeup umengWakeup = new UmengWakeup();
    private final LifeKeeper lifeKeeper = new LifeKeeper();

    @Override
    public String getType() {
        // Always returns null, so callers of getType get no type string.
        return null;
    }

    @Override
    public boolean isMob() {
        return MobAppActiveListener.isActiveByMob();
    }

    @Override
    public boolean isUMeng() {
        return umengWakeup.isWakeup();
    }

    @Override
    public void registerWakeupListener() {
        umengWakeup.registerWakeupListener();
    }

    @Override
    public void setEnable(boolean enable) {
        // lifeKeeper is switched before umengWakeup, and both always receive the same flag.
        lifeKeeper.setEnable(enable);
        umengWakeup.setEnable(enable);
    }

    public FunctionUm getUmengFunction() {
        return umengWakeup.getFunctionUm();
    }
}
