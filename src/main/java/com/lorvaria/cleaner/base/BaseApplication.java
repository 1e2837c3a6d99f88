/*
 * Tracks which activities are visible so the app knows when it moves between foreground and
 * background, and does this only in the main process. onCreate compares the current process name
 * with the package name and only then runs initActivityMonitor, which starts ActivityMonitor and
 * registers one set of lifecycle callbacks. The callbacks share three fields: mCount counts
 * started activities, mLastStopTime records the last move to background, and mStartTime records
 * one kind of foreground return. When mCount goes from 0 to 1, the activity's class name decides
 * whether ActivityLifecycleTracker keeps keep-alive enabled and whether launchEntry runs. When
 * mCount returns to 0, the tracker and PageRecorder are told the app is in the background.
 */
package com.lorvaria.cleaner.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.permission.activity.GuideOpenActivity;
import com.lorvaria.cleaner.module.home.permission.activity.PermissionListActivity;

import unnamed.ActivityLifecycleTracker;
import unnamed.ActivityMonitor;
import unnamed.AppUtils2;
import unnamed.PageRecorder;
import unnamed.ShareAuthHelper;
import unnamed.StringDecoder;

public class BaseApplication extends MultiDexApplication {

    /**
     * Number of activities between onActivityStarted and onActivityStopped, so 0 to 1 marks coming
     * to the foreground and 1 to 0 marks going to the background.
     */
    private int mCount;
    /**
     * Empty until onCreate fills it; onCreate compares it with the package name to tell the main
     * process apart.
     */
    public String mCurProcessName = "";

    private long mStartTime = System.currentTimeMillis();
    /**
     * -1 means the app has not gone to the background since the process began. Each time mCount
     * drops to 0 it becomes the current time, and launchEntry needs it to be something other than
     * -1.
     */
    private long mLastStopTime = -1;

    /**
     * Starts the monitor before registering the callbacks; onActivityStarted later calls
     * finishCheck on this same captured instance.
     */
    private void initActivityMonitor() {
        ActivityMonitor monitor = ActivityMonitor.getInstance(this);
        monitor.start();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // getLocalClassName drops the app package prefix, so classes outside that package
                // keep their full name.
                String activityName = activity.getLocalClassName();
                // PageRecorder sees only created activities whose names contain one of these three
                // substrings; ShareAuthHelper is left out by an exact match on its full canonical
                // name.
                if(activityName.contains(StringDecoder.decode(""))
                        || activityName.contains(StringDecoder.decode(""))
                        || activityName.contains(StringDecoder.decode(""))) {
                    if(TextUtils.equals(ShareAuthHelper.class.getCanonicalName(), activityName)){
                        return;
                    }
                    PageRecorder.getInstance().recordCreated(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The count is raised before the checks, so mCount == 1 below means this is the
                // first started activity.
                mCount++;
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());

                // Runs on a cold start and on each return from the background; see the else branch
                // for the other case.
                if (mCount == 1) {
                    // Keep-alive starts out enabled here, and the name checks below may turn it
                    // off again.
                    ActivityLifecycleTracker.getInstance().setKeepAliveEnabled(true);
                    PageRecorder.getInstance().setForeground(true);
                    // The activity is on the excluded list if its name contains any listed
                    // substring or either permission screen's canonical name. In that case
                    // keep-alive is turned off and the callback returns, which also skips
                    // monitor.finishCheck().
                    if (activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(PermissionListActivity.class.getCanonicalName())
                            || activity.getLocalClassName().contains(GuideOpenActivity.class.getCanonicalName()))
                    {
                        ActivityLifecycleTracker.getInstance().setKeepAliveEnabled(false);
                        return;
                    }

                    // This name only counts as excluded while
                    // CleanerADStartActivity.isPullUpStarScreenAd is set.
                    if (activity.getLocalClassName().contains(StringDecoder.decode("")) && CleanerADStartActivity.isPullUpStarScreenAd) {
                        ActivityLifecycleTracker.getInstance().setKeepAliveEnabled(false);
                        return ;
                    }
                    if (activity.getLocalClassName().contains(StringDecoder.decode(""))) {
                        BaseApplication.this.mStartTime = System.currentTimeMillis();

                        // The guide flag is used up here: it is cleared, so only the first return
                        // after it was set is passed over.
                        if (ActivityLifecycleTracker.getInstance().isGuideEnabled()) {
                            ActivityLifecycleTracker.getInstance().setGuideEnabled(false);
                            ActivityLifecycleTracker.getInstance().setKeepAliveEnabled(false);
                            return ;
                        }

                        // After a cold start mLastStopTime is still -1, so launchEntry runs only
                        // when the app returns after at least one trip to the background.
                        if (BaseApplication.this.mLastStopTime != -1) {
                            ActivityLifecycleTracker.getInstance().launchEntry(activity);
                        }
                    }
                } else {
                    // A second visible activity (mCount of 2 or more) turns keep-alive off.
                    ActivityLifecycleTracker.getInstance().setKeepAliveEnabled(false);
                }

                // Reached only when none of the branches above returned early.
                monitor.finishCheck();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resumed activity is recorded, unlike onActivityCreated, which filters by
                // name.
                PageRecorder.getInstance().recordResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pairs with the increment in onActivityStarted; if any start or stop callback
                // were missed, the 0 and 1 transitions would be off.
                mCount--;
                // The last visible activity has stopped, so the stop time is recorded before the
                // tracker and recorder are told.
                if (mCount == 0) {
                    BaseApplication.this.mLastStopTime = System.currentTimeMillis();
                    ActivityLifecycleTracker.getInstance().onActivityStopped(activity);
                    PageRecorder.getInstance().setForeground(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {


            }
        });
    }

    @Override
    public void onCreate() {
        // onCreate runs once in every process of the app, so the process check below keeps the
        // callbacks and monitor to the process named after the package.
        super.onCreate();
        mCurProcessName = AppUtils2.getCurrentProcessName(Utils.getApp());
        if (getPackageName().equals(mCurProcessName)) {
            initActivityMonitor();
        }
    }
}
