package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo

import unnamed.CleanTimeStore
import unnamed.MemoryCleanManager
import unnamed.RouterFacade
import unnamed.RouterPaths

/**
 * 手机降温：结束正在运行的后台应用，完成后进入结果页
 */
@Route(path = "/boost/CPUCoolerActivity")
class NewCpuCoolerActivity : AppCompatActivity() {

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val apps = ArrayList<String>()
            (msg.obj as? ArrayList<*>)?.forEach {
                if (it is BoostAppInfo && !it.isSystemApp) {
                    apps.add(it.packageName)
                }
            }
            cool(apps)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_function_pass)
        findViewById<TextView>(R.id.tv_function_title).setText(R.string.boost_cpu_cooler_title)
        findViewById<TextView>(R.id.tv_function_status).setText(R.string.boost_cpu_cooler_scanning)

        MemoryCleanManager.getInstance(this).apply {
            registerHandler(IBoostConsts.ResultCodeConsts.CODE_30102, handler)
            start()
        }
    }

    private fun cool(packageNames: ArrayList<String>) {
        findViewById<TextView>(R.id.tv_function_status).text =
            getString(R.string.boost_function_found, packageNames.size)
        MemoryCleanManager.getInstance(this)
            .killProcesses(packageNames, IBoostConsts.ResultCodeConsts.CODE_30600)
        CleanTimeStore.getInstance().setLastCpuCoolerTime(System.currentTimeMillis())

        handler.postDelayed({
            RouterFacade.getInstance().build(RouterPaths.RESULT_PAGE_ACTIVITY)
                .withInt("KEY_RESULT_TYPE", 4)
                .withString("key_tip", getString(R.string.boost_cpu_cooler_result_tip, packageNames.size))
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
