/*
 * Adds fixed bottom spacing to a list. add2Adapter always appends one EmptyDivider sized from
 * bottomHeight and never adds the plugin itself, so getCubeData and layoutId play no part in what
 * it adds.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3

import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.doraemon.Doraemon
import unnamed.R
import unnamed.ToastUtils

class BottomPaddingPlugin(private val bottomHeight: Int) : ItemListPlugin() {

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        // bottomHeight is treated as dp and converted to pixels with the application context
        // before the divider is built.
        items.add(EmptyDivider(ToastUtils.dp2px(Doraemon.getContext(), bottomHeight.toFloat())))
    }

    override fun getCubeData(): List<CubeModel> {
        return emptyList()
    }

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
