/*
 * Picks a strategy from the activity's class name and applies it. createStrategy tests the name
 * against a decoded name first and then against the SDK's configured main activity class.
 * applyStrategy does nothing when neither matches.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class AdStrategySelector {

   private static AdStrategy2 createStrategy(Activity activity) {
      String activityName = activity != null ? activity.getClass().getName() : "";
      AdStrategy2 strategy = null;
      if (TextUtils.equals(activityName, StringDecoder.decode(""))) {
          strategy = new SplashActivityStrategy();
      } else if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null && TextUtils.equals(SceneAdSdk.getParams().getMainActivityClass().getName(), activityName)) {
          strategy = new MainActivityStrategy();
      }

      return strategy;
   }

   public static void applyStrategy(Activity activity) {
      AdStrategy2 strategy = createStrategy(activity);
      if (strategy != null) {
         strategy.apply(activity);
      }

   }
}
