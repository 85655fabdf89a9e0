package com.alibaba.odyssey.base

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.DebounceClickListener

/**
 * BaseAdapter 具备ListAdapter原生功能
 *
 * 增添原先Adapter的 添加数据、刷新列表、点击事件
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T>(diffUtil: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffUtil) {
    var list: ArrayList<T> = ArrayList()
        private set

    // 设置列表数据
    fun setList(list: List<T>) {
        this.list.clear()
        this.list.addAll(list)
        // ListAdapter is given its own copy, so later changes to list never alter the list it is
        // diffing.
        submitList(ArrayList(list))
    }

    // 点击事件
    private var itemClickListener: OnItemClickListener? = null

    fun View.bindItemClick(holder: RecyclerView.ViewHolder) {
        setOnClickListener(DebounceClickListener {
            // The item is read when clicked, at the holder's position then, not when bound; with
            // no listener set, or a holder no longer in the list, clicks do nothing.
            itemClickListener?.let { listener ->
                val mItem = currentList.getOrNull(holder.bindingAdapterPosition)
                if (mItem != null) {
                    listener.onItemClick(mItem)
                }
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    interface OnItemClickListener {
        fun <E> onItemClick(item: E)
    }
}
