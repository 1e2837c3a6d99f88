/*
 * observeCleanState calls the observer once, right away, with the current state; later changes are
 * not passed on to it.
 */
package unnamed

import com.lorvaria.cleaner.utils.HomeCleanViewState

/**
 * 视频清理状态：扫到可清理内容后为 CLEAN
 */
object CleanStateHelper {
    @JvmStatic
    var state: HomeCleanViewState = HomeCleanViewState.NORMAL

    @JvmStatic
    fun observeCleanState(observer: (HomeCleanViewState) -> Unit) {
        observer(state)
    }
}
