package com.alibaba.android.user.contact.orgmanager.plugin.v2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.R

/**
 * A section of the organisation management page: its entries, built from the organisation's
 * management info, redrawn when that info changes.
 */
abstract class OrgManageListPlugin : ItemListPlugin() {

    protected var mOrgManageInfoObject: OrgManageInfoObject? = null

    /** Set once the page's list lets go of the section; delayed work checks it. */
    protected var mIsDetached = false

    abstract override fun getCubeData(): List<CubeModel>

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        mIsDetached = false
        super.onAttached(adapter)
    }

    override fun onDetached() {
        mIsDetached = true
        super.onDetached()
    }

    /** The section's rows are shown; a section may add to them through their holder. */
    override fun bindView(view: View) {
        super.bindView(view)
        onBindViewHolder(SectionHolder(view), RecyclerView.NO_POSITION)
    }

    open fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
    }

    /** The holder of a section's view. */
    private class SectionHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bind(model: Any?) {
        }

        override fun recycle() {
        }
    }

    open fun updateOrgManageInfo(info: OrgManageInfoObject?) {
        mOrgManageInfoObject = info
        notifyDataSetChange()
    }
}
