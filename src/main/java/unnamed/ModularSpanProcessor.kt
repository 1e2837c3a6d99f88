/*
 * Walks a list of modules and recolors each second-level item's second title by how long ago its
 * feature was last used. For one channel and module type 213, it then overrides the text color and
 * third title of the listed items. process and processWithParent both feed applyTitleThreeColors,
 * and processWithParent runs the base step first. applyInnerFunction picks the stored last-use
 * time and interval for each function type. applySpanTwo builds the span, keeping colors in two
 * fields shared across calls on the same instance.
 */
package unnamed

import android.text.TextUtils
import com.lorvaria.base.utils.LogUtils
import com.obraren.toolmodularui.bean.ModularBean
import com.obraren.toolmodularui.bean.ModularInner

/**
 * 处理模块数据，按各功能上次使用的时间设置副标题颜色
 */
open class ModularSpanProcessor : BaseModularProcessor() {
    override fun process(data: MutableList<ModularBean>) {
        applyTitleThreeColors(data)
    }

    /**
     * For each module, the span pass runs first over every inner item, then the channel and type
     * check. A module whose innerList is null skips the first pass, and orEmpty makes the second
     * pass do nothing.
     */
    private fun applyTitleThreeColors(data: MutableList<ModularBean>) {
        for (moduleBean in data) {
            // 一级菜单列表
            // Level 1 menu list
            val innerList = moduleBean.innerList
            if (innerList != null) { // 二级菜单列表
                for (mInner in innerList) {
                    if (!moduleBean.innerList.isNullOrEmpty()) { // 判断是哪个功能
                        //Judging which function
                        applyInnerFunction(mInner)
                    }
                }
            }
            // 指定渠道下，类型为213的模块修改二级菜单文案
            if (SdkInitializer2.getConfig().getChannel() == StringDecoder.decode("")
                    && moduleBean.type == 213) {

                for (innerBean in moduleBean.innerList.orEmpty()) {
                    //设置二级菜单字体颜色
                    innerBean.textColor = StringDecoder.decode("")
                    when (innerBean.getFunctionType()) {
                        FUNCTION_TYPE_49 -> innerBean.setTitleThree(StringDecoder.decode(""))

                        FUNCTION_TYPE_51 -> innerBean.setTitleThree(StringDecoder.decode(""))

                        FUNCTION_TYPE_52 -> innerBean.setTitleThree(StringDecoder.decode(""))

                        FUNCTION_TYPE_54 -> innerBean.setTitleThree(StringDecoder.decode(""))

                        FUNCTION_TYPE_55 -> innerBean.setTitleThree(StringDecoder.decode(""))

                        FUNCTION_TYPE_56 -> innerBean.setTitleThree(StringDecoder.decode(""))
                    }
                }
            }
        }
    }

    //特别处理部分功能
    private fun applyInnerFunction(mInner: ModularInner) {
        // when tests the branches in order with equals and runs only the first match; items with
        // any other function type keep their spanTwo unchanged.
        when (mInner.getFunctionType()) {
            FUNCTION_TYPE_49 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                // Only this type is measured against the last boot time with the 30-minute
                // interval; every other branch below uses 10 minutes.
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastPhoneBootTime(), THIRTY_MINUTES_MS)
            }

            FUNCTION_TYPE_50 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastJunkCleanTime(), TEN_MINUTES_MS)
            }

            FUNCTION_TYPE_51 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastCpuCoolerTime(), TEN_MINUTES_MS)
            }

            FUNCTION_TYPE_52 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastNetSpeedTime(), TEN_MINUTES_MS)
            }

            FUNCTION_TYPE_53 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastWechatCleanTime(), TEN_MINUTES_MS)
            }

            FUNCTION_TYPE_54 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastPhotoCleanTime(), TEN_MINUTES_MS)
            }

            FUNCTION_TYPE_55 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastVirusCleanTime2(), TEN_MINUTES_MS)
            }

            FUNCTION_TYPE_56 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastVideoCleanTime(), TEN_MINUTES_MS)
            }

            FUNCTION_TYPE_57 -> {
                LogUtils.printLog(StringDecoder.decode(""), StringDecoder.decode(""))
                applySpanTwo(mInner, CleanTimeStore.getInstance().getLastAppManagerTime(), TEN_MINUTES_MS)
            }
        }
    }

    /**
     * These fields change only when an item supplies a non-null, non-empty color, so a later item
     * without its own color reuses the color left by an earlier item on this instance.
     */
    private var spanColor = StringDecoder.decode("")
    private var titleColor = StringDecoder.decode("")
    private fun applySpanTwo(mInner: ModularInner, time: Long, checkTime: Long) {
        // 距上次使用是否已超过间隔时间，超过则用 spanColor，否则用 titleColor
        val luckNotice = SpanUtils2.isIntervalElapsed(time, checkTime)

        if (!TextUtils.isEmpty(mInner.getTextTwoSpannableColor())) {
            spanColor = mInner.getTextTwoSpannableColor()
        }

        if (!TextUtils.isEmpty(mInner.getTitleTwoColor())) {
            titleColor = mInner.getTitleTwoColor()
        }
        // Both branches wrap titleTwo; only the color differs.
        if (luckNotice) {
            mInner.spanTwo = SpanUtils2.buildSpan(mInner.titleTwo, spanColor)
        } else {
            mInner.spanTwo = SpanUtils2.buildSpan(mInner.titleTwo, titleColor)
        }
    }

    /**
     * The base processing runs first, so spanTwo on every matched item ends up as this color pass
     * sets it.
     */
    override fun processWithParent(data: MutableList<ModularBean>) {
        super.processWithParent(data)
        applyTitleThreeColors(data)
    }

    companion object {
        /**
         * 30 * 60 * 1000 gives 1,800,000 ms, and 10 * 60 * 1000 gives 600,000 ms.
         */
        const val THIRTY_MINUTES_MS : Long = 30 * 60 * 1000 //30分钟 ms
        const val TEN_MINUTES_MS : Long = 10 * 60 * 1000 //10分钟 ms
        @JvmField
        val FUNCTION_TYPE_49 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_50 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_51 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_52 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_53 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_55 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_54 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_56 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_57 = StringDecoder.decode("")
    }
}
