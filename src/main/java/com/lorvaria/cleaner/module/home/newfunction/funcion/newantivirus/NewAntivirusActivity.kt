/*
 * Walks the installed packages one at a time, leaving out this app, and shows each one's label and
 * a running count. Each step is posted on a main-thread handler with a 50 ms pause. After the last
 * package, finishScan stores the time in CleanTimeStore, opens the result page with result type 6
 * and the count as the tip, and closes the page.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R

import unnamed.CleanTimeStore
import unnamed.RouterFacade
import unnamed.RouterPaths

/**
 * 病毒查杀：逐个检查已安装的应用，完成后进入结果页
 */
@Route(path = "/virus/VirusScanActivity")
class NewAntivirusActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    private var scannedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_function_pass)
        findViewById<TextView>(R.id.tv_function_title).setText(R.string.boost_antivirus_title)
        findViewById<TextView>(R.id.tv_function_status).setText(R.string.boost_antivirus_scanning)

        // Flags 0 ask for basic package info only. This app's own package is filtered out, so the
        // count does not include it.
        val packages = packageManager.getInstalledPackages(0).filter { it.packageName != packageName }
        scanNext(packages, 0)
    }

    /**
     * Steps through handler posts instead of a loop, so the UI redraws between items. For example,
     * 3 packages run indexes 0, 1 and 2, and then index 3 calls finishScan about 150 ms after the
     * start. An empty list goes straight to finishScan with a count of 0.
     */
    private fun scanNext(packages: List<android.content.pm.PackageInfo>, index: Int) {
        if (index >= packages.size) {
            finishScan()
            return
        }
        val info = packages[index]
        // Falls back to the package name when applicationInfo is null.
        findViewById<TextView>(R.id.tv_function_desc).text =
            info.applicationInfo?.loadLabel(packageManager) ?: info.packageName
        scannedCount = index + 1
        findViewById<TextView>(R.id.tv_function_status).text = getString(R.string.boost_antivirus_found, scannedCount)
        handler.postDelayed({ scanNext(packages, index + 1) }, 50)
    }

    private fun finishScan() {
        CleanTimeStore.getInstance().setLastVirusCleanTime(System.currentTimeMillis())
        RouterFacade.getInstance().build(RouterPaths.RESULT_PAGE_ACTIVITY)
            .withInt("KEY_RESULT_TYPE", 6)
            .withString("key_tip", getString(R.string.boost_antivirus_found, scannedCount))
            .withString("scene_form", intent.getStringExtra("from") ?: "")
            .navigation(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callbacks breaks the chain of posts, so finishScan does not run after the
        // page is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
