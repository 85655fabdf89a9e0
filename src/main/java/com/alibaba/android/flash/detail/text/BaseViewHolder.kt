package com.alibaba.android.flash.detail.text

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.UiParagraph

/** A row holder of the minutes text list: it binds one row. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(data: UiParagraph)
}
