/*
 * Binds banner rows by passing the item's model to its FlashTemplateBannerView; the type check
 * skips binding for any other view.
 */
package com.alibaba.android.flash.home.template

import unnamed.TemplateItem

/**
 * 模板横幅的 ViewHolder
 */
class TemplateBannerViewHolder(itemView: FlashTemplateBannerView) :
    BaseTemplateViewHolder(itemView) {
    override fun bindData(data: TemplateItem) {
        val itemView = this.itemView
        if (itemView is FlashTemplateBannerView) {
            itemView.setData(data.model)
        }
    }
}
