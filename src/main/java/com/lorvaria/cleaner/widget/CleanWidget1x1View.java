/*
 * RemoteViews for the 1x1 clean widget that refreshes itself. The constructor binds a broadcast
 * tap on the root view with flag 8 and starts a worker HandlerThread whose handler runs this
 * object after 10 seconds. Each run posts to the main thread, where updateWidget pushes these
 * views to all instances of CleanWidget1x1Widget and schedules the next run. This forms a
 * repeating 10-second cycle.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CircleProgressBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppContextHolder;
import unnamed.StringDecoder;

public class CleanWidget1x1View extends RemoteViews implements Runnable {

    /**
     * 10 * 1000 = 10,000 ms between widget updates.
     */
    private static final int UPDATE_DELAY_MS = 10 * 1000;

    /**
     * 2小时
     */
    private static final long CLEAN_INTERVAL_MS = 2 * 60 * 60 * 1000L;
    /**
     * The widget update itself runs on the main looper; the worker thread only handles the timing.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private CircleProgressBar progressBar;
    private boolean running;
    private Handler workerHandler;

    /**
     * The flag is both the PendingIntent request code and an extra, so distinct flags give
     * distinct PendingIntents. FLAG_UPDATE_CURRENT replaces the extras of an existing one with the
     * same request code.
     */
    private void setClickPendingIntent(int resId, int flag) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), flag);
        Application context = AppContextHolder.getApplication();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(resId, broadcast);
    }

    public void setLoading(boolean loading) {
    }

    public void stopProgress() {
        setLoading(false);

    }

    private void updateWidget() {
        setLoading(false);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AppContextHolder.getApplication());
        // A ComponentName update applies these views to every placed instance of the provider at
        // once.
        appWidgetManager.updateAppWidget(new ComponentName(AppContextHolder.getApplication(), CleanWidget1x1Widget.class), this);

        // Posting the next run here keeps the cycle going: the worker fires run, run hops to the
        // main thread, and the main thread schedules the worker again.
        workerHandler.postDelayed(this, UPDATE_DELAY_MS);
    }

    private void startWorkerThread() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        workerHandler.postDelayed(this, UPDATE_DELAY_MS);
    }

    private void initRootView() {
        setClickPendingIntent(R.id.root, 8);
        setLoading(true);
    }

    @Override
    public void run() {
        // Called on the worker thread, so it only moves the update onto the main thread.
        mainHandler.post(() -> updateWidget());
    }

    public CleanWidget1x1View() {
        super(AppContextHolder.getApplication().getPackageName(), R.layout.widget_clean_1x1);
        initRootView();
        startWorkerThread();
    }
}
