/*
 * Controls three ad slots: splash, reward video and an after ad. Each slot has one worker, created
 * once by loadAds. A show call shows the ad at once if that slot's loaded flag is set. Otherwise
 * it marks the slot pending and starts a load, and the ad is shown when onAdLoaded arrives. Each
 * worker's internal listener keeps the loaded flag up to date and passes every event on to the
 * listener given in the latest show call.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.view.ViewGroup
import com.lorvaria.cleaner.view.AutoHandleAdWorker
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import unnamed.StringDecoder

class CleanAdController {
    /**
     * Workers stay null until loadAds runs, and show calls on a null worker do nothing.
     */
    var rewardVideoAdWorker: AutoHandleAdWorker? = null
    var splashAdWorker: AutoHandleAdWorker? = null
    var afterAdWorker: AutoHandleAdWorker? = null
    /**
     * A loaded flag is set to true only in onAdLoaded. Close, click, failure, show-failure and
     * finish events clear it, so the next show call starts a new load.
     */
    var rewardVideoLoaded = false
    var splashLoaded = false
    /**
     * Each show call replaces this listener, so later events go to whichever caller showed last.
     */
    var rewardAdListener: SimpleAdListener? = null
    var splashAdListener: SimpleAdListener? = null
    var afterAdListener: SimpleAdListener? = null
    /**
     * A pending flag is cleared only when a show call finds its slot already loaded.
     */
    var rewardShowPending = false
    var splashShowPending = false
    var afterAdShowPending = false
    var afterAdLoaded = false

    /**
     * If a worker already exists this does nothing, so the activity and container from the first
     * call stay in use.
     */
    private fun initSplashAd(activity: Activity, container: ViewGroup, adPosId: String = StringDecoder.decode("")) {
        if (splashAdWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(container)
            splashAdWorker = AutoHandleAdWorker(activity, adPosId, params, object : SimpleAdListener() {

                // Closing the splash ad destroys its worker and empties the shared container.
                override fun onAdClosed() {
                    super.onAdClosed()

                    splashLoaded = false
                    splashAdListener?.onAdClosed()
                    destroySplashAd()
                    container.removeAllViews()
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                    splashLoaded = false
                    container.removeAllViews()

                    splashAdListener?.onVideoFinish()
                }

                override fun onAdFailed(msg: String) {
                    splashLoaded = false
                    splashAdListener?.onAdFailed(msg)
                }

                override fun onAdLoaded() {
                    // A load that finishes after the activity is destroyed is ignored, so the flag
                    // stays false and nothing is shown.
                    if (activity.isDestroyed) {
                        return
                    }
                    splashLoaded = true
                    splashAdListener?.onAdLoaded()
                    if (splashShowPending) {
                        splashAdWorker?.show(activity)
                    }
                }

                override fun onAdClicked() {
                    splashLoaded = false
                    splashAdListener?.onAdClicked()
                }

                override fun onAdShowFailed() {
                    splashLoaded = false
                    splashAdListener?.onAdShowFailed()
                }
            })
        }
    }

    /**
     * Unlike the other two slots, the reward worker is given a null banner container.
     */
    private fun initRewardVideoAd(activity: Activity, adPosId: String = StringDecoder.decode("")) {
        if (rewardVideoAdWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(null)
            rewardVideoAdWorker = AutoHandleAdWorker(activity, adPosId, params, object : SimpleAdListener() {

                override fun onAdClosed() {
                    super.onAdClosed()

                    rewardVideoLoaded = false

                    rewardAdListener?.onAdClosed()
                }

                override fun onAdFailed(msg: String) {
                    rewardVideoLoaded = false
                    rewardAdListener?.onAdFailed(msg)
                }

                override fun onAdLoaded() {
                    if (activity.isDestroyed) {
                        return
                    }
                    rewardVideoLoaded = true

                    rewardAdListener?.onAdLoaded()
                    if (rewardShowPending) {
                        rewardVideoAdWorker?.show(activity)
                    }
                }

                override fun onAdClicked() {
                    rewardVideoLoaded = false
                    rewardAdListener?.onAdClicked()
                }

                // Clearing the flag here means the next showRewardVideoAd loads a new ad.
                override fun onRewardFinish() {
                    super.onRewardFinish()
                    rewardVideoLoaded = false

                    rewardAdListener?.onRewardFinish()
                }

                override fun onAdShowFailed() {
                    rewardVideoLoaded = false
                    rewardAdListener?.onAdShowFailed()
                }
            })
        }
    }

    /**
     * The after ad uses the same container as the splash ad.
     */
    private fun initAfterAd(activity: Activity, container: ViewGroup, adPosId: String = StringDecoder.decode("")) {
        if (afterAdWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(container)
            afterAdWorker = AutoHandleAdWorker(activity, adPosId, params, object : SimpleAdListener() {

                // Unlike the splash ad, closing this ad neither destroys its worker nor clears the
                // container.
                override fun onAdClosed() {
                    super.onAdClosed()
                    afterAdLoaded = false
                    afterAdListener?.onAdClosed()
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                    afterAdLoaded = false
                    afterAdListener?.onVideoFinish()
                }

                override fun onAdFailed(msg: String) {
                    afterAdLoaded = false
                    afterAdListener?.onAdFailed(msg)
                }

                override fun onAdLoaded() {
                    if (activity.isDestroyed) {
                        return
                    }
                    afterAdLoaded = true
                    afterAdListener?.onAdLoaded()
                    if (afterAdShowPending) {
                        afterAdWorker?.show(activity)
                    }
                }

                override fun onAdClicked() {
                    afterAdLoaded = false
                    afterAdListener?.onAdClicked()
                }

                override fun onAdShowFailed() {
                    afterAdLoaded = false
                    afterAdListener?.onAdShowFailed()
                }
            })
        }
    }

    /**
     * splashAdWorker stays non-null after this, so loadAds does not build a new one until
     * destroyRewardAndSplashAds clears the field.
     */
    fun destroySplashAd() {
        splashAdWorker?.destroy()
    }

    /**
     * Nulling the fields lets a later loadAds create new reward and splash workers, while
     * afterAdWorker is left as it is.
     */
    fun destroyRewardAndSplashAds() {
        rewardVideoAdWorker?.destroy()
        rewardVideoAdWorker = null

        splashAdWorker?.destroy()
        splashAdWorker = null
    }

    /**
     * This only creates missing workers, and no load starts until one of the show methods is
     * called.
     */
    fun loadAds(activity: Activity, container: ViewGroup) {
        initSplashAd(activity, container)
        initRewardVideoAd(activity)
        initAfterAd(activity, container)
    }

    /**
     * Example: with splashLoaded false, the pending flag is set and load runs. When onAdLoaded
     * fires, the flag becomes true and the callback shows the ad.
     */
    fun showSplashAd(activity: Activity, listener: SimpleAdListener) {
        this.splashAdListener = listener
        if (splashLoaded) {
            splashShowPending = false
            splashAdWorker?.show(activity)
        } else {
            splashShowPending = true
            splashAdWorker?.load()
        }
    }

    fun showRewardVideoAd(activity: Activity, listener: SimpleAdListener) {
        this.rewardAdListener = listener
        if (rewardVideoLoaded) {
            rewardShowPending = false
            rewardVideoAdWorker?.show(activity)
        } else {
            rewardShowPending = true
            rewardVideoAdWorker?.load()
        }
    }

    fun showAfterAd(activity: Activity, listener: SimpleAdListener) {
        this.afterAdListener = listener
        if (afterAdLoaded) {
            afterAdShowPending = false
            afterAdWorker?.show(activity)
        } else {
            afterAdShowPending = true
            afterAdWorker?.load()
        }
    }
}
