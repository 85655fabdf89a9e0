package com.alibaba.android.user.settings.dingtalkx.framework.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a plugin-built page that shows one model; recycle lets go of what the row holds. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(model: T?)

    abstract fun recycle()

    fun getContext(): Context = itemView.context
}
