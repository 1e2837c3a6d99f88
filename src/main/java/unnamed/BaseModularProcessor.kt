/*
 * Subclasses must implement process, which receives a mutable list and so can change it in place.
 */
package unnamed

import com.obraren.toolmodularui.bean.ModularBean

/**
 * 模块数据处理基类：模型拿到模块后交给子类加工
 */
abstract class BaseModularProcessor {

    abstract fun process(data: MutableList<ModularBean>)

    /** 带父级模块的数据；这一层不做处理 */
    open fun processWithParent(data: MutableList<ModularBean>) {
    }
}
