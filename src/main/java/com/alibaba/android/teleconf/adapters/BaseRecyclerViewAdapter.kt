package com.alibaba.android.teleconf.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.teleconf.presenters.conf.ConfContract

/**
 * A list adapter over a list of rows. Rows that take this adapter as their click listener and
 * carry their position as their tag tell the item click listener which row was tapped.
 */
abstract class BaseRecyclerViewAdapter<T>(context: Context?) :
    RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder>(), View.OnClickListener {

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)

        fun onItemClick(v: View?, position: Int, action: ConfContract.ConfAction?)
    }

    var dataList: MutableList<T>? = null
        private set

    private var itemClickListener: OnItemClickListener? = null

    fun setDataList(list: List<T>?) {
        dataList = list?.toMutableList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onClick(v: View?) {
        val position = v?.tag as? Int ?: return
        itemClickListener?.onItemClick(v, position)
    }
}
