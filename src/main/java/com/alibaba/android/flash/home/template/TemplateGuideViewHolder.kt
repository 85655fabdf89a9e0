/*
 * Binds guide rows created for the adapter's guide type by passing the item's model to its
 * FlashTemplateItemView; other view types are left unbound.
 */
package com.alibaba.android.flash.home.template

import com.alibaba.android.flash.home.guide.FlashTemplateItemView
import unnamed.TemplateItem

/**
 * 模板引导的 ViewHolder
 */
class TemplateGuideViewHolder(itemView: FlashTemplateItemView) : BaseTemplateViewHolder(itemView) {
    override fun bindData(data: TemplateItem) {
        val itemView = this.itemView
        if (itemView is FlashTemplateItemView) {
            itemView.setData(data.model)
        }
    }
}
