/*
 * Tracks whether the app has any started activity by counting start and stop lifecycle callbacks
 * on the Application. initialize must run once: it switches off debug and log flags, initialises
 * the router SDK, then registers the callbacks. isForeground reads the flag that these callbacks
 * keep up to date.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.lorvaria.base.utils.LogUtils

open class ForegroundTracker(application: Application) : BaseTracker(application) {
    /**
     * Number of activities between onStart and onStop; with several activities it can be above
     * one.
     */
    private var startedActivityCount = 0
    private var isBackground = true

    override fun isForeground(): Boolean {
        return !isBackground
    }

    /**
     * The flags are set before initSdk because initSdk reads DebugFlags to decide whether to turn
     * on router debugging.
     */
    override fun initialize() {
        DebugFlags.setDebug(false)
        DebugConfig.setDebugEnabled(false)
        LogUtils.setLogEnabled(false)
        initSdk()
        registerLifecycleCallbacks()
    }

    private fun initSdk() {
        if (DebugFlags.isDebug()) {
            // debug
            RouterFacade.openDebug()
            RouterFacade.openLog()
        }
        RouterFacade.init(application)
    }

    private fun registerLifecycleCallbacks() {
        // The safe call skips registration when application is null, and isForeground then stays
        // false.
        application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                LogHelper.log(StringDecoder.decode(""),
                        activity.javaClass.simpleName + StringDecoder.decode(""))
                startedActivityCount++
                isBackground
                isBackground = false
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                LogHelper.log(StringDecoder.decode(""),
                        activity.javaClass.simpleName + StringDecoder.decode(""))
                startedActivityCount--
                if (startedActivityCount == 0) {
                    isBackground = true
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
