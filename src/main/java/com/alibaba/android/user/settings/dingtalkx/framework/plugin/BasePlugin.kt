package com.alibaba.android.user.settings.dingtalkx.framework.plugin

import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter

/** A part of a plugin-built page: it adds its rows to the page's list and can ask for a redraw. */
abstract class BasePlugin : BaseRecyclerViewAdapter.Item {
    private var adapter: BaseRecyclerViewAdapter? = null

    abstract fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>)

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        this.adapter = adapter
    }

    override fun onDetached() {
        adapter = null
    }

    fun notifyDataSetChange() {
        adapter?.notifyDataSetChanged()
    }
}
