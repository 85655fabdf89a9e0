package com.alibaba.android.user.contact.organization.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.user.contact.organization.impl.OrgPersonChooseControl

/**
 * A row of a contact list: it makes its view from its layout, shows an item (knowing the item
 * above it, [preModel]) and handles taps. In display mode 2 the list only shows people; in the
 * other modes a tap picks through the row's choose control.
 */
abstract class BaseContactViewHolder<T>(@JvmField val activity: Activity?) {
    @JvmField
    var preModel: T? = null

    @JvmField
    var displayMode: Int = 2

    val chooseControl: OrgPersonChooseControl by lazy { getControlClass().newInstance() }

    abstract val layoutId: Int

    abstract fun bindViews(view: View)

    abstract fun bindData(profile: T?, index: Int, parent: ViewGroup?)

    abstract fun onItemClick(item: T, index: Int)

    abstract fun onItemLongClick(item: T?, position: Int): Boolean

    abstract fun getControlClass(): Class<out OrgPersonChooseControl>

    /** The row's view, with this holder as its tag. */
    fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        bindViews(view)
        view.tag = this
        return view
    }

    /** Shows the item (the one above it is pre) and lets taps on the row reach it. */
    fun bind(view: View, item: T?, pre: T?, index: Int, parent: ViewGroup?) {
        preModel = pre
        bindData(item, index, parent)
        view.setOnClickListener { if (item != null) onItemClick(item, index) }
        view.setOnLongClickListener { onItemLongClick(item, index) }
    }
}
