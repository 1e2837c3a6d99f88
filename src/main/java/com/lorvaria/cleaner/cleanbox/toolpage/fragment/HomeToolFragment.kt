/*
 * Builds the toolbox home screen from three two-column tool grids and two summary cards for
 * storage and memory. initView fills each grid from a HomeToolViewModel list through initRv,
 * converts device sizes to GiB and passes percentages and free amounts to the cards. Taps on grid
 * items and cards navigate through RouterFacade.
 */
package com.lorvaria.cleaner.cleanbox.toolpage.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.cleaner.cleanbox.R
import com.lorvaria.cleaner.cleanbox.databinding.FragmentHomeToolLayoutBinding
import com.lorvaria.cleaner.cleanbox.toolpage.viewmodel.HomeToolViewModel
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import com.obraren.tool.base.fragment.AbstractFragment
import java.text.DecimalFormat
import unnamed.DeviceResourceUtils
import unnamed.RouterFacade
import unnamed.StorageUsage
import unnamed.StringDecoder
import unnamed.ToolboxValues

/**
 * 工具箱首页
 * */
@Route(path = "/variant/HomeToolFragment")
class HomeToolFragment : AbstractFragment<FragmentHomeToolLayoutBinding>(), View.OnClickListener {


    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(HomeToolViewModel::class.java)
    }

    override fun initData() { }

    override fun initView() {
        // Each grid reads its list's current value once; no observer is registered here, so later
        // updates to these lists don't reach the adapters.
        binding.rvClean.initRv(viewModel.topListDatas.value)
        binding.rvOptimization.initRv(viewModel.middleListDatas.value)
        binding.rvSafety.initRv(viewModel.bottomToolsList.value)

        // bytes per GiB
        val GB = 1073741824.0
        val decimal = DecimalFormat(StringDecoder.decode(""))
        // Each byte count is divided by GB, formatted with decimal's pattern and parsed back, so
        // the Double is already rounded to that pattern.
        val totalStorage = decimal.format(DeviceResourceUtils.getTotalStorage() / GB).toDouble()
        val totalMemory = decimal.format(DeviceResourceUtils.getTotalMemory(context) / GB).toDouble()
        val availableStorage = decimal.format(DeviceResourceUtils.getAvailableStorage() / GB).toDouble()
        val availableMemory = decimal.format(DeviceResourceUtils.getAvailableMemory(context) / GB).toDouble()

        decimal.format((totalStorage - availableStorage) / totalStorage).toDouble()
        // The ratio is rounded before scaling: 8.0 GiB total and 2.0 GiB available give (8.0 -
        // 2.0) / 8.0 = 0.75, then 75.0 if the pattern keeps 0.75.
        val ramPercent = decimal.format((totalMemory - availableMemory) / totalMemory).toDouble() * 100

        // The storage card's percentage comes from StorageUsage rather than from the values
        // computed above.
        binding.toolboxView1.setData(ToolboxValues.getFirstValue(), StringDecoder.decode(""),
            StorageUsage.INSTANCE.getUsedPercent(), availableStorage.toFloat(), StringDecoder.decode(""))
        binding.toolboxView2.setData(ToolboxValues.getSecondValue(), StringDecoder.decode(""),
            ramPercent.toFloat(), availableMemory.toFloat(), StringDecoder.decode(""))

        // Both cards open a fixed route with one string extra and a boolean extra set to false.
        binding.toolboxView1.setOnClickListener {
            RouterFacade.getInstance()
                .buildPath(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), false).navigation()
        }

        binding.toolboxView2.setOnClickListener {
            RouterFacade.getInstance()
                .buildPath(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), false).navigation()
        }
    }

    /**
     * Gives one grid two columns and an adapter that binds each item's icon, title and subtitle.
     * Item clicks route by the item's own routerUri.
     */
    private fun RecyclerView.initRv(datas: List<HomeToolsItem>?) {
        val adapter: BaseQuickAdapter<HomeToolsItem, BaseViewHolder> =
            object : BaseQuickAdapter<HomeToolsItem, BaseViewHolder>(R.layout.item_tool_layout, datas) {
                override fun convert(helper: BaseViewHolder, item: HomeToolsItem) {
                    helper.getView<ImageView>(R.id.iv).setImageResource(item.icon)
                    helper.setText(R.id.tv_title, item.title)
                    helper.setText(R.id.tv_sub_title, item.msgSpannable.toString())
                }
            }

        // The qualified this takes the fragment's context, because an unqualified this is the
        // RecyclerView here.
        layoutManager = GridLayoutManager(this@HomeToolFragment.context, 2)
        this.adapter = adapter

        // The item is looked up in datas by adapter position, so datas must stay in step with the
        // adapter's list.
        adapter.setOnItemClickListener onItemClickListener@{ _, _, position: Int ->
            val routerUri = datas?.get(position)?.routerUri.toString()
            if (TextUtils.isEmpty(routerUri)) return@onItemClickListener
            // Items with one specific title open through buildUri with extra flags. Every other
            // item uses buildPath with the URI's string form.
            if (datas?.get(position)?.title == StringDecoder.decode("")) {
                RouterFacade.getInstance()
                    .buildUri(datas?.get(position)?.routerUri)
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), true)
                    .navigation()
            } else RouterFacade.getInstance().buildPath(routerUri).navigation()
        }
    }

    override fun onClick(v: View) {

    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeToolLayoutBinding.inflate(inflater, container, false)

}
