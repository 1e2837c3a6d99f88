/*
 * Fills in ProcessPassActivity with the power saving strings and result type 5, and also shows the
 * battery level from BatteryManager. The pass time is written to two CleanTimeStore entries: the
 * power saving time and the user power saving time.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving

import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.ProcessPassActivity

import unnamed.CleanTimeStore

/**
 * 超强省电：读取电量，结束耗电的后台应用，完成后进入结果页
 */
@Route(path = "/boost/PowerSaveActivity")
class NewPowerSavingActivity : ProcessPassActivity() {

    override val titleRes = R.string.boost_power_saving_title

    override val scanningRes = R.string.boost_power_saving_scanning

    override val resultTipRes = R.string.boost_power_saving_result_tip

    override val resultType = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val batteryManager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage. super.onCreate runs
        // first, so the layout and tv_function_desc already exist.
        val battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        findViewById<TextView>(R.id.tv_function_desc).text = getString(R.string.boost_power_saving_battery, battery)
    }

    override fun storePassTime(now: Long) {
        CleanTimeStore.getInstance().setLastPowerSavingTime(now)
        CleanTimeStore.getInstance().setLastPowerUserSavingTime(now)
    }
}
