/*
 * Base holder for template grid cells; each subclass fills its own item view from a TemplateItem.
 */
package com.alibaba.android.flash.home.template

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.TemplateItem

abstract class BaseTemplateViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bindData(data: TemplateItem)
}
