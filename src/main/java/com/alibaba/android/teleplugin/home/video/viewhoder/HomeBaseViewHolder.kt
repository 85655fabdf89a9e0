/*
 * Shared base for the home list rows. bind stores the row's data and makes the holder itself the
 * click and long-click handler for its itemView. Clicks are forwarded to an optional
 * OnItemClickListener, together with the clicked view and this holder. Subclasses call super.bind
 * before filling their own views, and may override updatePadding and the start/stop lifecycle
 * hooks, which do nothing by default.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.teleconf.moban.interfaces.IStartContext
import com.alibaba.android.teleconf.moban.interfaces.IStopContext
import com.alibaba.android.teleconf.moban.interfaces.IStoppable
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import kotlin.jvm.JvmField

abstract class HomeBaseViewHolder<T : Any?>(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener, IStoppable {
    companion object {
        private val ipChange : IpChange? = null

    }
    /**
     * Stays null until the first bind, and is replaced on each rebind.
     */
    @JvmField
    var item: T? = null

    @JvmField
    var itemClickListener: OnItemClickListener? = null

    /**
     * Overriding classes rely on this running first: without it the row gets no click handling and
     * getItem returns stale data.
     */
    open fun bind(itemData: T) {
        if (AndroidInstantRuntime.support(ipChange,"1758876266")) {
             ipChange?.`ipc$dispatch`("1758876266",arrayOf<Any?>(this,itemData))
            return
        }
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        this.item = itemData
    }

    /**
     * What the list adapter calls: rows that fill their views in bind need no override here.
     */
    open fun bindData(itemData: T) {
        bind(itemData)
    }

    fun getItem(): T? {
        if (AndroidInstantRuntime.support(ipChange,"-867648090")) {
            return ipChange?.`ipc$dispatch`("-867648090",arrayOf<Any?>(this)) as T?
        }
        return this.item
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        if (AndroidInstantRuntime.support(ipChange,"863813552")) {
             ipChange?.`ipc$dispatch`("863813552",arrayOf<Any?>(this,listener))
            return
        }
        this.itemClickListener = listener
    }

    /**
     * v is either itemView or a child view that a subclass has pointed at this holder, so the
     * listener can tell them apart.
     */
    override fun onClick(v: View?) {
        if (AndroidInstantRuntime.support(ipChange,"1155770588")) {
             ipChange?.`ipc$dispatch`("1155770588",arrayOf<Any?>(this,v))
            return
        }
        itemClickListener?.onItemClick(v, this)
    }

    override fun onLongClick(v: View?): Boolean {
        if (AndroidInstantRuntime.support(ipChange,"-684345020")) {
            return ipChange?.`ipc$dispatch`("-684345020",arrayOf<Any?>(this,v)) as Boolean
        }
        // Returns false when no listener is set, so the long press is not consumed.
        val listener = this.itemClickListener ?: return false
        return listener.onItemLongClick(v, this)
    }

    /**
     * No-op by default; subclasses override it to react to the start and stop lifecycle.
     */
    override fun start(context: IStartContext?) {
        if (AndroidInstantRuntime.support(ipChange,"1517474529")) {
              ipChange?.`ipc$dispatch`("1517474529",arrayOf<Any?>(this,context))
            return
        }
    }

    override fun stop(context: IStopContext?) {
        if (AndroidInstantRuntime.support(ipChange,"-1755222783")) {
              ipChange?.`ipc$dispatch`("-1755222783",arrayOf<Any?>(this,context))
            return
        }
    }

    /**
     * No-op by default, so rows that don't override it keep their layout padding.
     */
    open fun updatePadding(isFirst: Boolean, isLast: Boolean, isInHome: Boolean) {
        if (AndroidInstantRuntime.support(ipChange,"-818887520")) {
            ipChange?.`ipc$dispatch`("-818887520",arrayOf<Any?>(this,isFirst,isLast,isInHome))
            return
        }
        // do nothing in default
    }
}
