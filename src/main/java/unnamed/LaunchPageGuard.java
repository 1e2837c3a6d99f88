/*
 * Passes a Runnable to a launch-page checker class configured in SceneAdSdk params, creating the
 * checker by reflection on first use and caching it in a static field.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class LaunchPageGuard {

    private static ValuePredicate<Runnable> checker = null;

    /**
     * 交给 SDK 参数中配置的开屏页检查器处理
     * @return 检查器的结果，未配置检查器时为 false
     */
    public static boolean checkLaunchPage(Runnable runnable) {
        if(runnable == null) {
            return false;
        }
        if(checker == null && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getLaunchPageChecker() != null) {
            try {
                // Creation failures are swallowed, leaving checker null, so this call returns
                // false and the next call tries again.
                checker = (ValuePredicate<Runnable>) SceneAdSdk.getParams().getLaunchPageChecker().newInstance();
            }catch (Exception e) {
            }
        }
        if(checker != null) {
            return checker.test(runnable);
        }
        return false;
    }
}
