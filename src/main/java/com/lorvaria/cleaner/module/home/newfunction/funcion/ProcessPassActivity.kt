/*
 * Base for pages that end running background apps. onCreate shows the subclass's title and
 * scanning text, registers a main-thread handler with MemoryCleanManager under CODE_30102, and
 * then starts the manager. Each message collects the package names of the non-system BoostAppInfo
 * entries. pass then shows their count, asks MemoryCleanManager to kill them and lets the subclass
 * store the time. After 2 seconds it opens the result page with the subclass's result type and
 * tip. onDestroy unregisters the handler and drops any pending callbacks.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo

import unnamed.MemoryCleanManager
import unnamed.RouterFacade
import unnamed.RouterPaths

/**
 * 扫描正在运行的后台应用并结束它们，记下完成时间后进入对应类型的结果页（手机降温、超强省电共用）
 */
abstract class ProcessPassActivity : AppCompatActivity() {

    protected abstract val titleRes: Int

    protected abstract val scanningRes: Int

    protected abstract val resultTipRes: Int

    protected abstract val resultType: Int

    protected abstract fun storePassTime(now: Long)

    /**
     * msg.obj is cast with as?, so an object that is not a list yields an empty package list.
     * Every message received starts a full pass.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val apps = ArrayList<String>()
            (msg.obj as? ArrayList<*>)?.forEach {
                if (it is BoostAppInfo && !it.isSystemApp) {
                    apps.add(it.packageName)
                }
            }
            pass(apps)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_function_pass)
        findViewById<TextView>(R.id.tv_function_title).setText(titleRes)
        findViewById<TextView>(R.id.tv_function_status).setText(scanningRes)

        MemoryCleanManager.getInstance(this).apply {
            registerHandler(IBoostConsts.ResultCodeConsts.CODE_30102, handler)
            start()
        }
    }

    private fun pass(packageNames: ArrayList<String>) {
        findViewById<TextView>(R.id.tv_function_status).text =
            getString(R.string.boost_function_found, packageNames.size)
        MemoryCleanManager.getInstance(this)
            .killProcesses(packageNames, IBoostConsts.ResultCodeConsts.CODE_30600)
        storePassTime(System.currentTimeMillis())

        // The delay is posted on the same handler, so removeCallbacksAndMessages in onDestroy
        // cancels the navigation if the page is destroyed within the 2000 ms. scene_form falls
        // back to an empty string when no from extra was given.
        handler.postDelayed({
            RouterFacade.getInstance().build(RouterPaths.RESULT_PAGE_ACTIVITY)
                .withInt("KEY_RESULT_TYPE", resultType)
                .withString("key_tip", getString(resultTipRes, packageNames.size))
                .withString("scene_form", intent.getStringExtra("from") ?: "")
                .navigation(this)
            finish()
        }, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        MemoryCleanManager.getInstance(this).unregisterHandler(IBoostConsts.ResultCodeConsts.CODE_30102, handler)
        handler.removeCallbacksAndMessages(null)
    }
}
