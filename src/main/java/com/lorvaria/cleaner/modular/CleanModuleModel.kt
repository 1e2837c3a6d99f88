/*
 * Supplies a ModularViewModel whose repository is a new ModularSpanProcessor; updateData only
 * forwards the list to the superclass.
 */
package com.lorvaria.cleaner.modular

import com.obraren.toolmodularui.ModularViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.BaseModularProcessor
import unnamed.ModularSpanProcessor

class CleanModuleModel : ModularViewModel() {
    override fun initRepo(): BaseModularProcessor {
        return ModularSpanProcessor()
    }

    override fun updateData(data: List<ModularBean>) {
        super.updateData(data)
    }
}
