package com.alibaba.android.user.settings.dingtalkx.framework.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of the Me and organisation pages: each item inflates its own layout and fills it;
 * the items learn when the list is attached to and detached from its RecyclerView.
 */
class BaseRecyclerViewAdapter(private val items: List<Item>) :
    RecyclerView.Adapter<BaseRecyclerViewAdapter.Holder>() {

    /** One row of the list. */
    interface Item {
        val layoutId: Int

        fun bindView(view: View)

        fun onAttached(adapter: BaseRecyclerViewAdapter) {}

        fun onDetached() {}
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    // Each position gets its own view type, so a row is never rebound with another item's layout.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(items[viewType].layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        items[position].bindView(holder.itemView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        items.forEach { it.onAttached(this) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        items.forEach { it.onDetached() }
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
