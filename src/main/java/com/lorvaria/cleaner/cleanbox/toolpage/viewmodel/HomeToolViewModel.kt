package com.lorvaria.cleaner.cleanbox.toolpage.viewmodel

import android.app.Application
import android.net.Uri
import android.text.SpannableString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorvaria.cleaner.cleanbox.R
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import unnamed.RouterPaths

/**
 * 工具箱三组功能：清理、优化、安全
 */
class HomeToolViewModel(application: Application) : AndroidViewModel(application) {

    val topListDatas = MutableLiveData<List<HomeToolsItem>>()
    val middleListDatas = MutableLiveData<List<HomeToolsItem>>()
    val bottomToolsList = MutableLiveData<List<HomeToolsItem>>()

    init {
        topListDatas.value = listOf(
            item(R.string.tools_item_junk, R.string.tools_item_junk_msg, R.drawable.tools_ic_clean, RouterPaths.JUNK_CLEAN_ACTIVITY),
            item(R.string.tools_item_wechat, R.string.tools_item_wechat_msg, R.drawable.tools_ic_clean, RouterPaths.WECHAT_CLEAN_ACTIVITY),
            item(R.string.tools_item_video, R.string.tools_item_video_msg, R.drawable.tools_ic_clean, RouterPaths.VIDEO_CLEAN),
            item(R.string.tools_item_photo, R.string.tools_item_photo_msg, R.drawable.tools_ic_clean, RouterPaths.DUPLICATE_PHOTO_ACTIVITY)
        )
        middleListDatas.value = listOf(
            item(R.string.tools_item_boost, R.string.tools_item_boost_msg, R.drawable.tools_ic_optimization, RouterPaths.BOOST_ACTIVITY),
            item(R.string.tools_item_cpu, R.string.tools_item_cpu_msg, R.drawable.tools_ic_optimization, RouterPaths.CPU_COOLER_ACTIVITY),
            item(R.string.tools_item_power, R.string.tools_item_power_msg, R.drawable.tools_ic_optimization, RouterPaths.POWER_SAVE_ACTIVITY),
            item(R.string.tools_item_app, R.string.tools_item_app_msg, R.drawable.tools_ic_optimization, RouterPaths.APP_MANAGER_ACTIVITY)
        )
        bottomToolsList.value = listOf(
            item(R.string.tools_item_virus, R.string.tools_item_virus_msg, R.drawable.tools_ic_safety, RouterPaths.VIRUS_SCAN_ACTIVITY),
            item(R.string.tools_item_wallpaper, R.string.tools_item_wallpaper_msg, R.drawable.tools_ic_safety, RouterPaths.OPTIMIZATION_ENGINE_ACTIVITY)
        )
    }

    private fun item(title: Int, msg: Int, icon: Int, path: String): HomeToolsItem {
        val app = getApplication<Application>()
        return HomeToolsItem(app.getString(title), SpannableString(app.getString(msg)), icon, "", 2, Uri.parse(path))
    }
}
