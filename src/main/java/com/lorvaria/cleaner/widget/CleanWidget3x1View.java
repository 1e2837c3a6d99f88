/*
 * Shows a 3x1 home-screen widget with phone-boost, junk-clean and power-saving tiles, each of
 * which sends a broadcast when tapped. Each tile switches between a normal look and a red alert
 * look, depending on whether a saved time falls within the last 30 minutes of today. A background
 * HandlerThread only handles timing: every 10 seconds it posts `run`, which moves the work to the
 * main thread. There `refresh` notifies the optional listener, rewrites all three tiles and
 * schedules the next tick, so the cycle keeps itself going for as long as the object lives.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppUtils;
import unnamed.DateUtils3;
import unnamed.StringDecoder;
import unnamed.WidgetPrefs;

public class CleanWidget3x1View extends RemoteViews implements Runnable {
    /**
     * Each tile has its own request code. The three broadcast PendingIntents share an action and
     * extra keys, so distinct codes keep them separate, and FLAG_UPDATE_CURRENT cannot overwrite
     * one tile's extra with another's. The same code also goes into the intent as the extra that
     * identifies which tile was tapped.
     */
    public static final int powerSavingRequestCode = 16;
    public static final int phoneBoostRequestCode = 32;
    public static final int junkCleanRequestCode = 8;
    public static final int reservedRequestCode = 64;
    private final UpdateListener listener;
    /**
     * Runs `refresh`, so every RemoteViews change happens on the main thread even though the timer
     * ticks on the worker thread.
     */
    private final Handler mainHandler;
    private Handler workerHandler;
    private static final long maxAgeMillis = 2 * 60 * 60 * 1000L;

    /**
     * Delay between refreshes in milliseconds, so 10000 is one tick every 10 seconds.
     */
    private static final int refreshInterval = 10000;

    /**
     * Binds and fills each tile before starting the timer, so the first refresh comes 10 seconds
     * after construction. The listener may be null.
     */
    public CleanWidget3x1View(UpdateListener listener) {
        super(AppUtils.getApplication().getPackageName(), R.layout.widget_clean_3x1);
        this.listener = listener;
        mainHandler = new Handler(Looper.getMainLooper());
        initPlaceholder();
        bindPhoneBoost();
        bindJunkClean();
        bindPowerSaving();
        startRefreshThread();
    }

    private void initPlaceholder() {
    }

    // True when the saved time is today and no more than 30 minutes ago.
    private boolean isAlertState() {
        long now = System.currentTimeMillis();
        long prevTime = WidgetPrefs.getSavedTime();
        // Example: saved at 10:00, now 10:20 gives 20 minutes, which is alert; now 10:31 is not.
        // Saved at 23:50 and now 00:10 is not an alert either, because the day changed.
        return DateUtils3.isSameDay(prevTime, now) && now - prevTime <= 30 * 60 * 1000L;
    }

    /**
     * Builds the tap broadcast for one tile. Before and after `getBroadcast`, the analytics SDK's
     * hook methods are called with the same arguments as the real call.
     */
    private void bindClickIntent(int viewId, int which) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), 2);
        intent.putExtra(StringDecoder.decode(""), which);
        Application application = AppUtils.getApplication();
        PushAutoTrackHelper.hookIntentGetBroadcast(application, which, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(application, which, intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, application, which, intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(viewId,
            broadcast
        );
    }

    private int getStateColor(boolean isAlert) {
        if (isAlert) {
            return AppUtils.getColor(R.color.color_ff3434);
        }
        return AppUtils.getColor(R.color.color_4f525d);
    }

    private void startRefreshThread() {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        thread.start();
        workerHandler = new Handler(
            thread.getLooper()
        );
        // Posts `this`, so `run` fires on the worker looper once the interval has passed.
        workerHandler.postDelayed(this, refreshInterval);
    }

    private void bindJunkClean() {
        bindClickIntent(R.id.junk_clean, junkCleanRequestCode);
        updateJunkClean();
    }

    private void bindPhoneBoost() {
        updateSpeedUp();
        bindClickIntent(R.id.phone_boost, phoneBoostRequestCode);
    }

    private void bindPowerSaving() {
        bindClickIntent(R.id.power_saving, powerSavingRequestCode);
        updatePowerSaving();
    }

    /**
     * Notifies the listener before this tick's setters are applied. Re-posting at the end is what
     * repeats the cycle; without it, refreshing stops after the first tick.
     */
    private void refresh() {
        if (listener != null) {
            listener.notifyChanged();
        }
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
        workerHandler.postDelayed(this, refreshInterval);
    }

    public void updateAllViews() {
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
    }

    public void updateSpeedUp() {
        int drawableId = R.drawable.ic_91widget_speed_up_purple;
        String value = StringDecoder.decode("");
        int textId = R.id.speed_up_title;
        // The normal colour is set on every call because the same RemoteViews is reused, so the
        // tile reverts after leaving the alert state. The alert branch then overrides it.
        int textColor = getStateColor(false);
        setTextColor(textId, textColor);
        if (isAlertState()) {
            drawableId = R.drawable.ic_91widget_speed_up_red;
            value = StringDecoder.decode("");
            setTextColor(textId, getStateColor(true));
        }
        setImageViewResource(R.id.speed_up_icon, drawableId);
        setTextViewText(R.id.speed_up_title, value);
        setImageViewResource(R.id.power_saving_icon, drawableId);
        setTextViewText(R.id.power_saving_title, value);
    }

    public void updateJunkClean() {
        int drawableId = R.drawable.ic_91widget_junk_clean_purple;
        String value = StringDecoder.decode("");

        int textId = R.id.junk_clean_title;
        int textColor = getStateColor(false);
        setTextColor(textId, textColor);

        int junkCleanBubbleId = R.id.junk_clean_bubble;
        // The bubble is hidden by default and shown only in the alert state, for the same reason
        // as the colour reset.
        int visibility = View.GONE;
        setViewVisibility(junkCleanBubbleId, visibility);

        boolean isAlert = isAlertState();
        if (isAlert) {
            drawableId = R.drawable.ic_91widget_junk_clean_red;
            value = StringDecoder.decode("");
            setViewVisibility(junkCleanBubbleId, View.VISIBLE);
            setTextColor(textId, getStateColor(true));
        }
        setImageViewResource(R.id.junk_clean_icon, drawableId);
        setTextViewText(R.id.junk_clean_title, value);
    }

    public void updatePowerSaving() {
        int drawableId = R.drawable.ic_91widget_power_saving_purple;
        String value = StringDecoder.decode("");
        int textId = R.id.power_saving_title;
        int textColor = getStateColor(false);
        setTextColor(textId, textColor);
        if (isAlertState()) {
            drawableId = R.drawable.ic_91widget_power_saving_red;
            value = StringDecoder.decode("");
            setTextColor(textId, getStateColor(true));
        }
        setImageViewResource(R.id.power_saving_icon, drawableId);
        setTextViewText(R.id.power_saving_title, value);
    }

    @Override
    public void run() {
        // Runs on the worker thread and only hands `refresh` to the main thread.
        mainHandler.post(this::refresh);
    }

    /**
     * Implemented by whoever should learn about each periodic refresh.
     */
    public interface UpdateListener {
        void notifyChanged();
    }
}
