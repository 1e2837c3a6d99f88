/*
 * Preloads one full-screen ad through a shared AdWorker, tracking progress with the flags
 * loadRequested, readyToShow and showPending. loadAd runs config gates, marks a load as requested
 * and builds the worker. The worker's listener sets readyToShow on load and shows at once if a
 * show is pending and the context is an Activity. On load failure, close or show failure the
 * listener drops the worker and clears every flag, so the next loadAd builds a fresh one. showAd
 * consumes the allowed flag, then shows a ready ad, waits on a load in flight, or starts one.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.content.Context
import com.lorvaria.base.utils.LogUtils
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AdUtils
import unnamed.AppConfig
import unnamed.AppConfig3
import unnamed.EventTracker3
import unnamed.ProviderRouter2
import unnamed.StringDecoder

object PreAd30007Util {

    @Volatile
    private var showPending = false

    /**
     * True from a gated loadAd call until the listener reports any outcome. It is set even when an
     * existing worker makes loadAd return early. showAd uses it to avoid starting a second load.
     */
    private var loadRequested = false

    /**
     * True only between onAdLoaded and the next show, failure or close. showAd shows directly when
     * it is set.
     */
    private var readyToShow = false

    /**
     * loadRequested is left untouched here, so each caller clears it separately.
     */
    private fun resetFlags() {
        readyToShow = false
        showPending = false
    }

    private var adWorker: AdWorker? = null

    fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
    }

    fun loadAd(context: Context?, pending: Boolean) {
        if (context == null) return
        if (AppConfig3.isAdEnabled()) {
            // When ads are enabled but the app service reports inactive, the enabled flag is
            // cleared and loading stops.
            if (!ProviderRouter2.getInstance().appService.isAdActive()) {
                AppConfig3.setAdEnabledFlag(false)
                LogUtils.log(StringDecoder.decode(""))
                return
            }
        }
        if (AdUtils.isAdRestricted(context) || AppConfig.isAdDisabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        loadRequested = true
        if (adWorker != null) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }

        adWorker = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            AdWorkerParams().apply { setBannerContainer(null) },
            object : SimpleAdListener() {
                override fun onAdLoaded() {
                    readyToShow = true
                    loadRequested = false
                    // A load started from a plain Context never auto-shows. Its ad stays ready for
                    // a later showAd with an Activity.
                    val shouldShow = showPending && context is Activity
                    LogUtils.log("${StringDecoder.decode("")}$shouldShow")
                    if (shouldShow) {
                        adWorker?.show(context as Activity)
                    }
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    // Dropping the worker lets the next loadAd build a fresh one instead of
                    // returning at the existing-worker check.
                    adWorker = null
                    resetFlags()
                    loadRequested = false
                    LogUtils.log(StringDecoder.decode(""))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    LogUtils.log(StringDecoder.decode(""))
                    adWorker = null
                    resetFlags()
                    loadRequested = false
                    EventTracker3.track(StringDecoder.decode(""))
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    LogUtils.log(StringDecoder.decode(""))
                    // The worker is kept after showing. It is only dropped on close or show
                    // failure, and until then loadAd returns early.
                    resetFlags()
                    loadRequested = false
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo) {
                    super.onAdShowFailed(errorInfo)
                    LogUtils.log("${StringDecoder.decode("")}${errorInfo.message}")
                    adWorker = null
                    resetFlags()
                    loadRequested = false
                }
            })

        LogUtils.log(StringDecoder.decode(""))
        adWorker?.load()
    }

    fun showAd(activity: Activity?) {
        if (activity == null) return
        if (AppConfig3.isAdEnabled()) {
            if (!ProviderRouter2.getInstance().appService.isAdActive()) {
                AppConfig3.setAdEnabledFlag(false)
                LogUtils.log(StringDecoder.decode(""))
                return
            }
        }
        if (!AppConfig3.isAdAllowed()) {
            AppConfig3.setAdAllowedFlag(false)
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AdUtils.isAdRestricted(activity) || AppConfig.isAdDisabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        // The allowed flag is cleared only after every gate passes, so each successful showAd
        // consumes it before branching.
        AppConfig3.setAdAllowedFlag(false)
        // Worked cases: readyToShow shows now. loadRequested alone sets showPending and waits for
        // onAdLoaded. With neither flag set, showPending is set and loadAd is called with this
        // activity, so onAdLoaded can show it.
        if (readyToShow) {
            showPending = false
            adWorker?.show(activity)
            LogUtils.log(StringDecoder.decode(""))
        } else if (readyToShow || loadRequested) {
            showPending = true
            if (!loadRequested) {
                loadAd(activity, true)
            }
            LogUtils.log(StringDecoder.decode(""))
        } else {
            showPending = true
            loadAd(activity, true)
            LogUtils.log(StringDecoder.decode(""))
        }
    }
}
