// Stand-in for the maker's modular-UI module's ModularViewModel: holds the modules, runs the app's processor over what it is handed; the module's server is not here, so requestData brings nothing new.
package com.obraren.toolmodularui

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.BaseModularProcessor

open class ModularViewModel : ViewModel() {

    val modularList = MutableLiveData<List<ModularBean>>()

    private val processor: BaseModularProcessor? by lazy { initRepo() }

    open fun initRepo(): BaseModularProcessor? = null

    open fun updateData(data: List<ModularBean>) {
        val list = data.toMutableList()
        processor?.process(list)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            modularList.value = list
        } else {
            modularList.postValue(list)
        }
    }

    /** 按模块 id 向服务端请求模块；服务端不在，保持已有的模块 */
    open fun requestData(modularId: Int) {
    }
}
