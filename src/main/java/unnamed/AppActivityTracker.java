/*
 * Measures how long an AppActivity stays alive. Its creation time is recorded, and when it is
 * destroyed the elapsed milliseconds are sent as a statistics event. The event carries whatever
 * config was last set through the static setConfig, so that call must come before destruction for
 * the request to include it. Only the created and destroyed callbacks do anything.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告Activity生命周期监听
 */
public final class AppActivityTracker implements Application.ActivityLifecycleCallbacks {
  private static ContentConfig config;

  /**
   * Start times in epoch milliseconds, keyed by the AppActivity class name. Every instance
   * therefore shares one entry, and a later creation overwrites the earlier time.
   */
  private final Map<String, Long> browseStartTimes = new HashMap<>();


  public static void setConfig(ContentConfig config) {
    AppActivityTracker.config = config;
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    if (activity instanceof AppActivity) {
      browseStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
    }
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    if (activity instanceof AppActivity) {
      Long browseStartTimeCurr = browseStartTimes.get(AppActivity.class.getName());
      if (browseStartTimeCurr == null) {
        browseStartTimeCurr = 0L;
      }

      long browseDurationCurr = System.currentTimeMillis() - browseStartTimeCurr;

      ContentStatistics.newRequest("Hummer_LP_info_impression")
          .config(config)
          .put("browse_duration", browseDurationCurr)
          .request23();
    }
  }

  /**
   * The remaining lifecycle callbacks are required by the interface and do nothing.
   */
  @Override
  public void onActivityStarted(@NonNull Activity activity) {

  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {

  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {

  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

  }
}
