/*
 * Abstract base that reacts to lifecycle callbacks for the scan task held by a ScanController,
 * with subclasses supplying matches and getTaskKey. pause activates the countdown strategy when
 * scanning is on and the current task matches. load resumes only while that strategy is active and
 * the task still matches, and release deactivates it. resume always reports an event; then, if
 * scanning is still on, it labels the task with the key and clears the scanning flag, so a
 * repeated resume only reports.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public abstract class AdDisplayController implements AdLifecycleCallback, TickSource {

    public static final String LOG_TAG = InsideGuideService.TAG + StringDecoder.decode("");

    private final ScanController adHolder;

    private final Switchable strategy;

    public AdDisplayController(@NonNull ScanController adHolder) {
        this.adHolder = adHolder;
        // The strategy gets this object as its TickSource, so it reads getElapsedMillis below.
        strategy = new CountdownController(this);
    }

    @Override
    public void attach(Context context) {

    }

    @Override
    public long getElapsedMillis() {
        ConfigState adTask = adHolder.getScanTask();
        // Converts the task's retry count to milliseconds, e.g. 3 retries gives 3000; with no task
        // the result is 0.
        return adTask == null ? 0 : adTask.getRetryCount() * 1000;
    }

    @Override
    public void load() {

        // Until pause has activated the strategy, or after release has deactivated it, load only
        // logs and returns.
        if (!strategy.isActive()) {
            LogUtils.logd(LOG_TAG, getTaskKey() + StringDecoder.decode(""));
            return;
        }

        ConfigState adTask = adHolder.getScanTask();
        if (adTask != null && matches(adTask)) {
            resume();
        }
    }

    @Override
    public void pause() {

        // Once resume has cleared the scanning flag, pause logs and leaves the strategy untouched.
        if (!adHolder.isScanning()) {
            LogUtils.logd(LOG_TAG, getTaskKey() + StringDecoder.decode(""));
            return;
        }

        ConfigState adTask = adHolder.getScanTask();
        if (adTask != null && matches(adTask)) {
            LogUtils.logd(LOG_TAG, getTaskKey() + StringDecoder.decode(""));
            strategy.activate();
        }
    }


    @Override
    public void release() {
        strategy.deactivate();
    }

    @Override
    public void resume() {

        // The event is reported before the scanning check, so it is sent on every call, even when
        // nothing else happens.
        EventParamsBuilder.create()
                .withSourceType(StringDecoder.decode(""))
                .withName(getTaskKey())
                .withAction(InsideGuideManager.getInstance(GuideUtils.getContext()).getCurrentPackageName())
                .report();

        if (!adHolder.isScanning()) {
            LogUtils.logd(LOG_TAG, getTaskKey() + StringDecoder.decode(""));
            return;
        }

        LogUtils.logd(LOG_TAG, getTaskKey() + StringDecoder.decode(""));
        ConfigState adTask = adHolder.getScanTask();
        if (adTask != null) {
            adTask.setLabel(getTaskKey());
        }
        // Clearing the flag makes later pause and resume calls return early until scanning is set
        // again.
        adHolder.setScanning(false);
    }

    @Override
    public void show() {

    }

    public abstract boolean matches(ConfigState adTask);

    public abstract String getTaskKey();
}
