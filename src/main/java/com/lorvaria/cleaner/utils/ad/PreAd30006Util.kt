/*
 * Preloads a full-screen ad through one shared AdWorker and shows it on request, handing control
 * back through fallbackCallback when no ad can be shown or the ad closes. loadAd runs a chain of
 * config gates, clears the allowed flag and builds the worker. The worker's listener records each
 * outcome in adState and, if showAd asked to show before the result arrived (showPending), shows
 * the ad or fires the fallback at once. showAd branches on adState: it shows a loaded ad now,
 * falls back after a failure, and otherwise marks the show as pending and waits for or starts a
 * load. destroyAd releases the worker so a later loadAd can build a new one.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import com.lorvaria.base.utils.LogUtils
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AdUtils
import unnamed.AnalyticsReporter
import unnamed.AppConfig
import unnamed.AppConfig3
import unnamed.EventTracker3
import unnamed.Observable2
import unnamed.StringDecoder
import unnamed.UnitResult

object PreAd30006Util {

    /**
     * When true, both loadAd and showAd log and return before touching any state.
     */
    var loadDisabled = false

    /**
     * Set by showAd when it runs before the load result is known. The listener reads it to show on
     * load or to fire the fallback on failure, and clears it after a failure. It is volatile
     * because listener callbacks and showAd may run on different threads.
     */
    @Volatile
    private var showPending = false

    /** 0=loading, 1=loaded, 2=shown, 3=failed, 4=showFail */
    var adState = -1

    /**
     * Invoked after a load or show failure while a show is pending, when showAd finds a failed
     * state, and on every close. While null, those events only update state.
     */
    var fallbackCallback: Observable2<UnitResult>? = null

    /**
     * At most one worker exists at a time. loadAd returns early while this is non-null, so a new
     * load needs destroyAd first.
     */
    private var adWorker: AdWorker? = null

    @State
    @JvmStatic
    fun noOp() {
    }

    fun loadAd(activity: Activity?) {
        if (!AppConfig3.isAdEnabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (loadDisabled) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (activity == null) return
        if (AdUtils.isAdRestricted(activity) || AppConfig.isAdDisabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (!AppConfig3.isAdAllowed()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        // The allowed flag and state 0 are set before the existing-worker check. A call that finds
        // a worker already built still resets adState to loading.
        AppConfig3.setAdAllowedFlag(false)
        adState = 0
        AnalyticsReporter.report(StringDecoder.decode(""))

        if (adWorker != null) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }

        adWorker = AdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            AdWorkerParams().apply { setBannerContainer(null) },
            object : SimpleAdListener() {
                override fun onAdLoaded() {
                    LogUtils.log("${StringDecoder.decode("")}$showPending")
                    AnalyticsReporter.report(StringDecoder.decode(""))
                    adState = 1
                    // If a show was requested during loading, the ad is shown right away with the
                    // activity captured by this load call, moving the state to 2.
                    if (showPending) {
                        adState = 2
                        adWorker?.show(activity)
                    }
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    LogUtils.log("${StringDecoder.decode("")}$msg)")
                    AnalyticsReporter.report(StringDecoder.decode(""))
                    adState = 3
                    // When a show is pending, clearing the flag and falling back keeps the caller
                    // from waiting forever. Otherwise the failure is only recorded for showAd to
                    // see.
                    if (showPending) {
                        showPending = false
                        fallbackCallback?.invoke()
                    }
                }

                override fun onAdShowed() {
                    LogUtils.log(StringDecoder.decode(""))
                    super.onAdShowed()
                    AnalyticsReporter.report(StringDecoder.decode(""))
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    LogUtils.log(StringDecoder.decode(""))
                    AnalyticsReporter.report(StringDecoder.decode(""))
                    adState = 4
                    if (showPending) {
                        showPending = false
                        fallbackCallback?.invoke()
                    }
                }

                // This overload handles a show failure exactly like the no-argument one: state 4,
                // plus a fallback if a show was pending.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)
                    AnalyticsReporter.report(StringDecoder.decode(""))
                    LogUtils.log("${StringDecoder.decode("")}${errorInfo?.message})")
                    adState = 4
                    if (showPending) {
                        showPending = false
                        fallbackCallback?.invoke()
                    }
                }

                override fun onAdClosed() {
                    LogUtils.log(StringDecoder.decode(""))
                    super.onAdClosed()
                    AnalyticsReporter.report(StringDecoder.decode(""))
                    EventTracker3.track(StringDecoder.decode(""))
                    // The fallback runs on every close, whether or not a show was pending, so
                    // callers can treat it as the single continue signal.
                    fallbackCallback?.invoke()
                }
            })

        adWorker?.load()
    }

    /**
     * Neither adState nor showPending is reset here. The next showAd still branches on the last
     * recorded state.
     */
    fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
    }

    fun showAd(activity: Activity?) {
        if (activity == null) return
        if (!AppConfig3.isAdEnabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (loadDisabled) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AdUtils.isAdRestricted(activity) || AppConfig.isAdDisabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        AnalyticsReporter.report(StringDecoder.decode(""))
        // Worked cases: state 3 or 4 falls back immediately. State 0 sets showPending and waits
        // for onAdLoaded. State -1 (never loaded) or 2 (already shown) sets showPending and calls
        // loadAd, which builds a worker only if none exists.
        if (adState == 3 || adState == 4) {
            AnalyticsReporter.report(StringDecoder.decode(""))
            fallbackCallback?.invoke()
        } else if (adState != 1) {
            if (adState == 1 || adState == 0) {
                showPending = true
                LogUtils.log(StringDecoder.decode(""))
            } else {
                showPending = true
                AnalyticsReporter.report(StringDecoder.decode(""))
                loadAd(activity)
                LogUtils.log(StringDecoder.decode(""))
            }
        } else {
            // Marking the ad shown before show() means a repeat showAd takes the reload branch
            // instead of showing again.
            adState = 2
            AnalyticsReporter.report(StringDecoder.decode(""))
            adWorker?.show(activity)
            LogUtils.log(StringDecoder.decode(""))
        }
    }
}
