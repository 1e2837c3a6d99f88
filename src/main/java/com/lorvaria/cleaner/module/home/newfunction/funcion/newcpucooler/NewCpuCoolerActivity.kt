/*
 * Fills in ProcessPassActivity with the cooler's title, scanning and tip strings and result type
 * 4. It records the pass time as the last CPU cooler time in CleanTimeStore.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler

import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.ProcessPassActivity

import unnamed.CleanTimeStore

/**
 * 手机降温：结束正在运行的后台应用，完成后进入结果页
 */
@Route(path = "/boost/CPUCoolerActivity")
class NewCpuCoolerActivity : ProcessPassActivity() {

    override val titleRes = R.string.boost_cpu_cooler_title

    override val scanningRes = R.string.boost_cpu_cooler_scanning

    override val resultTipRes = R.string.boost_cpu_cooler_result_tip

    override val resultType = 4

    override fun storePassTime(now: Long) {
        CleanTimeStore.getInstance().setLastCpuCoolerTime(now)
    }
}
