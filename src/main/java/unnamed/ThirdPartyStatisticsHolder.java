/*
 * Lazily creates one shared IThirdPartyStatistics. getInstance uses double-checked locking on a
 * volatile field, and initStatistics instantiates the class supplied by the ad service, falling
 * back to DefaultStatistics.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.statistics.IThirdPartyStatistics;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.statistics.third_party.DefaultStatistics;

public class ThirdPartyStatisticsHolder {
    private static volatile IThirdPartyStatistics instance;

    private static void initStatistics() {
        final IModuleSceneAdService adService = ServiceRegistry.getService(IModuleSceneAdService.class);
        // The custom class is used only when the service has scene-ad parameters and names a
        // class.
        if (!adService.isSceneAdParamEmpty() && adService.getThirdPartyStatisticsClass() != null) {
            Class<? extends IThirdPartyStatistics> clazz = adService.getThirdPartyStatisticsClass();
            try {
                // Needs a public no-arg constructor; any exception thrown here leads to
                // DefaultStatistics.
                instance = clazz.newInstance();
                return;
            } catch (Exception e) {
                // fall back to DefaultStatistics below
            }
        }
        instance = new DefaultStatistics();
    }

    public static IThirdPartyStatistics getInstance() {
        if (instance == null) {
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    initStatistics();
                }
            }
        }
        return instance;
    }
}
