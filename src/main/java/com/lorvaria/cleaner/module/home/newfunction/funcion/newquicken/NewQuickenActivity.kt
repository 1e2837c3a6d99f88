/*
 * Runs QuickenModel's app scan while BoostScanView plays. When the scan view calls back, the page
 * boosts the apps, stores the time in CleanTimeStore and BoostController, and swaps the scan view
 * for BoostingView. When the rocket animation ends, AnimationFinishView shows the count, and its
 * callback opens the result page with result type 1 and closes the page.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.widget.AnimationFinishView
import com.lorvaria.cleaner.widget.BoostScanView
import com.lorvaria.cleaner.widget.BoostingView

import unnamed.BoostController
import unnamed.CleanTimeStore
import unnamed.RouterFacade
import unnamed.RouterPaths

/**
 * 手机加速：扫描正在运行的应用，结束其后台进程，完成后进入结果页
 */
@Route(path = "/boost/BoostActivity")
class NewQuickenActivity : AppCompatActivity() {

    /**
     * Created lazily through ViewModelProvider, so the model lives in this activity's
     * ViewModelStore and survives configuration changes.
     */
    private val quickenModel: QuickenModel by lazy {
        ViewModelProvider(this).get(QuickenModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_quicken)

        quickenModel.scanApps(this)
        findViewById<BoostScanView>(R.id.boost_scan_view).startScan { startBoost() }
    }

    private fun startBoost() {
        // The count is read before boostApps, from whatever appList holds when the scan view
        // finishes; a null list gives 0.
        val count = quickenModel.appList.value?.size ?: 0
        quickenModel.boostApps(this)

        val now = System.currentTimeMillis()
        CleanTimeStore.getInstance().setLastPhoneBootTime(now)
        BoostController.setLastBoostTime(now)

        findViewById<BoostScanView>(R.id.boost_scan_view).visibility = View.GONE
        findViewById<BoostingView>(R.id.boosting_view).let {
            it.visibility = View.VISIBLE
            it.startRocketAnimation { showFinish(count) }
        }
    }

    private fun showFinish(count: Int) {
        // Returns when the page is finishing, so a late animation callback does not touch the
        // views after the page has closed.
        if (isFinishing) {
            return
        }
        findViewById<BoostingView>(R.id.boosting_view).visibility = View.GONE
        findViewById<AnimationFinishView>(R.id.finish_view).let {
            it.visibility = View.VISIBLE
            it.startFinishAnimation(
                { openResultPage(count) },
                getString(R.string.boost_finish_title),
                getString(R.string.boost_result_tip, count),
                false
            )
        }
    }

    private fun openResultPage(count: Int) {
        // The same guard keeps a late finish-animation callback from navigating twice.
        if (isFinishing) {
            return
        }
        RouterFacade.getInstance().build(RouterPaths.RESULT_PAGE_ACTIVITY)
            .withInt("KEY_RESULT_TYPE", 1)
            .withString("key_tip", getString(R.string.boost_result_tip, count))
            .withString("scene_form", intent.getStringExtra("from") ?: "")
            .navigation(this)
        finish()
    }
}
