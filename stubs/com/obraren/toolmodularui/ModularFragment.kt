// Stand-in for the maker's modular-UI module's ModularFragment: a list of head view, one card per module its model hands it, and foot view.
package com.obraren.toolmodularui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obraren.toolmodularui.bean.ModularBean

open class ModularFragment : Fragment() {

    private var model: ModularViewModel? = null
    private val adapter = ModularAdapter()

    open fun initModel(): ModularViewModel? = null

    /** 页面布局，需含一个 RecyclerView；0 时用单个 RecyclerView */
    open fun inflateLayout(): Int = 0

    open fun headView(): View? = null

    open fun footView(): View? = null

    /** 列表滚动时回调当前滚动距离 */
    open fun overlayItemDecoration(offset: Int) {
    }

    open fun requestData() {
        model?.requestData(-1)
    }

    fun getModel(): ModularViewModel? = model

    /** 按模型当前的模块刷新列表 */
    fun updateData() {
        adapter.modules = model?.modularList?.value.orEmpty()
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        model = initModel()
        val layout = inflateLayout()
        val root = if (layout != 0) inflater.inflate(layout, container, false) else RecyclerView(inflater.context)
        val list = findRecyclerView(root) ?: return root
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                overlayItemDecoration(recyclerView.computeVerticalScrollOffset())
            }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.head = headView()
        adapter.foot = footView()
        model?.modularList?.observe(viewLifecycleOwner) { updateData() }
        updateData()
        requestData()
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private class ModularAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var head: View? = null
        var foot: View? = null
        var modules: List<ModularBean> = emptyList()

        private val headCount get() = if (head != null) 1 else 0

        override fun getItemCount() = headCount + modules.size + (if (foot != null) 1 else 0)

        override fun getItemViewType(position: Int) = when {
            position < headCount -> TYPE_HEAD
            position < headCount + modules.size -> TYPE_MODULE
            else -> TYPE_FOOT
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = when (viewType) {
                TYPE_HEAD -> head!!
                TYPE_FOOT -> foot!!
                else -> LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            }
            (view.parent as? ViewGroup)?.removeView(view)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) != TYPE_MODULE) return
            val card = holder.itemView as LinearLayout
            val bean = modules[position - headCount]
            card.removeAllViews()
            val density = card.resources.displayMetrics.density
            val pad = (12 * density).toInt()
            card.setPadding(pad, pad, pad, pad)
            if (!TextUtils.isEmpty(bean.title)) {
                card.addView(TextView(card.context).apply {
                    text = bean.title
                    textSize = 16f
                    setTextColor(Color.BLACK)
                })
            }
            for (inner in bean.innerList.orEmpty()) {
                val row = LinearLayout(card.context).apply { orientation = LinearLayout.VERTICAL }
                row.setPadding(0, pad / 2, 0, pad / 2)
                row.addView(TextView(card.context).apply { text = inner.title; textSize = 14f })
                row.addView(TextView(card.context).apply { text = inner.spanTwo ?: inner.titleTwo; textSize = 12f })
                if (!TextUtils.isEmpty(inner.titleThree)) {
                    row.addView(TextView(card.context).apply {
                        text = inner.titleThree
                        textSize = 11f
                        parseColor(inner.textColor)?.let { setTextColor(it) }
                    })
                }
                card.addView(row)
            }
        }

        private fun parseColor(color: String?): Int? =
            if (TextUtils.isEmpty(color)) null else try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                null
            }

        companion object {
            const val TYPE_HEAD = 0
            const val TYPE_MODULE = 1
            const val TYPE_FOOT = 2
        }
    }
}
